/*
 * Runs one investment optimisation on its own thread: it loads an optimisation method by class
 * name, builds a portfolio task with the caller's data and widgets, and runs the method against
 * that task while logging into a result set. While the count runs, the tabs are locked and the
 * buttons switch to pause and stop; afterwards they are restored. Data must be called before the
 * thread starts, because run passes those vectors to the task. The pause, resume, finish and frame
 * calls only forward to the task, so they need run to have created it.
 */
package defaultPackage;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.tasks.MePortfolio;
import lt.allerex.gmj.ui.ResultSet;

public class Counter extends Thread
{ int[] Iterations; int BankLength, ShareLength, InsuranceLength;
  JProgressBar wProgressBar; JLabel[] wALabel; 
  double[] AllBankrupt, AllDividends,x,ObjectValue,Uf; double Resours;
  int InType;
  String mMethod;
  Vector wItVector, wFVector; int Length;
  JTabbedPane wTabbedPane; JButton w1Button, w2Button, w3Button;
  Method method; Task task; MeGraphics mGraphics;
  
  Counter(int[] Iterations, int InType, double Resours,double[] AllBankrupt,double[] AllDividends, JProgressBar wProgressBar, JLabel[] wALabel, JTabbedPane wTabbedPane, JButton w1Button, JButton w2Button, JButton w3Button, int BankLength, int ShareLength, int InsuranceLength, double[] ObjectValue,String mMethod, MeGraphics mGraphics, double[] Uf)
  {this.Iterations=Iterations; this.InType=InType; this.Resours=Resours; this.AllBankrupt=AllBankrupt; this.AllDividends=AllDividends; this.wALabel=wALabel; this.wProgressBar=wProgressBar; this.wTabbedPane=wTabbedPane; this.w1Button=w1Button; this.w2Button=w2Button; this.w3Button=w3Button; this.BankLength=BankLength;  
   this.ShareLength=ShareLength;  this.InsuranceLength=InsuranceLength; this.ObjectValue=ObjectValue; this.mMethod=mMethod; this.mGraphics=mGraphics; this.Uf=Uf; }



public void run() 
 { Length=AllDividends.length;
   if (Iterations[0]>Iterations[1]) wProgressBar.setMaximum(Iterations[0]);
   // Globt makes three passes plus one step, so with Iterations[0] of 100 the bar's maximum
   // becomes 301.
   if (mMethod.equals("Globt")) wProgressBar.setMaximum(3*Iterations[0]+1); else wProgressBar.setMaximum(Iterations[0]); 
   wProgressBar.setValue(0);
   // Clears indices 0 to Length+2, so wALabel needs at least Length+3 labels.
   for (int i=0; i<=Length+2; i++) wALabel[i].setText("0");  
   // the optimization method is loaded by its class name
   mMethod="lt.allerex.gmj.methods."+mMethod;
   // If loading fails, run returns before any tab is locked, so the window is left as it was.
   try {method = (Method)Class.forName(mMethod).newInstance();}
   catch(Exception exc) {System.out.println("Error: class "+mMethod+" not found."); return;}
   // The task's domain is sized to the number of dividend entries.
   try{task=new MePortfolio(); task.domain().CreateArray(Length);
       task.setParameters(Iterations, InType, Resours,AllBankrupt,AllDividends,wProgressBar,wALabel,wTabbedPane,w1Button,w2Button,BankLength, ShareLength, InsuranceLength,ObjectValue,mMethod,Uf); 
       task.CounterPoint(this); task.Data(wItVector, wFVector);
      }
   catch(Exception exc) {System.out.println("Error: class lt.allerex.gmj.tasks.MePortfolio not found."); return;}
   ResultSet results = new ResultSet(method, task);
   results.newLog();  int IT;
   // The graph's iteration count follows the same Globt rule as the progress bar.
   if (mGraphics!=null) 
   { if (mMethod.equals("lt.allerex.gmj.methods.Globt")) IT=3* Iterations[0]+1; else IT=Iterations[0];
	
	mGraphics.setIterations(IT); FrameC(mGraphics);} 
   StartedCounter();
   try {sleep(200);} catch(InterruptedException e){}
   // Exceptions from the method are only printed, so Finished still runs and unlocks the
   // interface.
   try{method.setParameters(Iterations[0],Iterations[1]);
	   method.run(results, task); 
      }
   catch(Exception exception)
   { exception.printStackTrace(); }
  Finished();
 } 


 public void Data(Vector wItVector, Vector wFVector)
 { this.wItVector=wItVector; this.wFVector=wFVector; }
 
  public void FrameD()
 { task.FrameD();  }
 
 
 public void FrameC( MeGraphics mGraphics)
 { task.FrameC(mGraphics);  }

 void Finished()
 { wTabbedPane.setEnabledAt(0,true);
   // Tab 1 is unlocked again only when InType is 4; tabs 0, 2, 3 and 4 always are.
   if (InType==4) wTabbedPane.setEnabledAt(1,true);
   wTabbedPane.setEnabledAt(2,true);
   wTabbedPane.setEnabledAt(3,true);
   wTabbedPane.setEnabledAt(4,true);
   w2Button.setEnabled(false); w2Button.setToolTipText(null);
   w1Button.setText("Start"); w1Button.setToolTipText("Start investment count");
 }
 
 public void FinishedCounter()
 { task.FinishedCounter();  }
 
 void StartedCounter()
 { wTabbedPane.setEnabledAt(0,false);
   wTabbedPane.setEnabledAt(1,false);
   wTabbedPane.setEnabledAt(2,false);
   wTabbedPane.setEnabledAt(3,false);
   wTabbedPane.setEnabledAt(4,false);
   w1Button.setText("Pause"); w1Button.setToolTipText("Pause investment count"); w1Button.setEnabled(true);
   w2Button.setToolTipText("Stop investment count"); w2Button.setEnabled(true);
   w3Button.setToolTipText("Convergence grahpic"); w3Button.setEnabled(true);
 }
 
 public void SuspendCounter()
 { task.SuspendCounter();  }
 
 public void ResumeCounter()
 { task.ResumeCounter();  }

}
