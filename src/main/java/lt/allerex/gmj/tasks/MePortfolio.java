/*
 * Scores an investment split across bank, share and insurance positions by its expected utility,
 * for an external optimizer that minimizes f. setParameters must run first: it stores the inputs,
 * picks a utility column and builds the profit breakpoints in yk. Data, CounterPoint and FrameC
 * supply the result vectors, the counting thread and the chart that f updates. Each call to f then
 * throttles, stops or suspends that thread through Wait, while the Counter methods called from
 * outside set the flags and button states it reads.
 */
package lt.allerex.gmj.tasks;

import defaultPackage.MeGraphics;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;

public class MePortfolio implements Task{

	private Domain domain = new Domain( );
	int Iterations;
	int InitialPoint;
	int BankLength;
	int ShareLength;
	int InsuranceLength;
	JProgressBar wProgressBar;
	JLabel[] wALabel;
	double[] AllBankrupt;
	double[] AllDividends;
	double[] x;
	double[] ObjectValue;
	double[] Uf;
	double Resours;
	int InType;
	String mMethod;
	Thread Counter;
	Vector wItVector;
	Vector wFVector;
	volatile boolean SuspendStatus = false;
	volatile boolean StopStatus = false;
	boolean FrameCreated = false;
	MeGraphics mGraphics;
	JTabbedPane wTabbedPane;
	JButton w1Button;
	JButton w2Button;
	/**
	 * Each row is a utility value at the matching yk breakpoint, and each column is one risk
	 * profile. Column 4 is all zero but its last row until InType 4 fills it from Uf.
	 */
	double[][] naud_f = {{0.,0.,0.,0.,0.},{0.50,0.025,0.125,0.025,0.},{0.675,0.050,0.250,0.075,0.},
	                     {0.775,0.100,0.375,0.200,0.},{0.850,0.150,0.500,0.500,0.},{0.900,0.225,0.625,0.800,0.},
	                     {0.950,0.325,0.750,0.925,0.},{0.975,0.500,0.875,0.975,0.},{1.000,1.000,1.000,1.000,1.}};
	/**
	 * Nine profit breakpoints from 0 up to the largest dividend excess, filled by SetYk.
	 */
	double[] yk = new double [9]; 
	//0-Dav;1-Dav ped ne maz;2-Dav kiek gal per maza;3-As vert je per disp;4-Dok gal
	int Risk = 3;
	int it = 0;
	int Length = 0;
	double SumMax = 0.;
	
	public void setParameters(int[] Iterations,int InType,double Resours,double[] AllBankrupt,double[] AllDividends,JProgressBar wProgressBar, 
			                   JLabel[] wALabel,JTabbedPane wTabbedPane,JButton w1Button,JButton w2Button,int BankLength,
			                   int ShareLength,int InsuranceLength,double[] ObjectValue,String mMethod,double[] Uf){
	     // Iterations[0] is the total count, used in Wait so that the last iteration never
	     // suspends.
	     this.Iterations=Iterations[0];
	     InitialPoint=Iterations[1];
	     this.InType = InType;
	     this.Resours = Resours;
	     this.AllBankrupt = AllBankrupt;
	     this.AllDividends = AllDividends;
	     this.wALabel = wALabel;
	     this.wProgressBar = wProgressBar;
	     this.wTabbedPane = wTabbedPane;
	     this.w1Button = w1Button;
	     this.w2Button = w2Button;
	     this.BankLength = BankLength;
	     this.ShareLength = ShareLength;
	     this.InsuranceLength = InsuranceLength;
	     this.ObjectValue = ObjectValue;
	     this.mMethod = mMethod;
	     this.Uf = Uf;
	     // An InType outside 0..4 leaves Risk at its current value, which starts at 3.
	     if(InType == 0){Risk = 3;}
	     else
	     if(InType == 1){Risk = 0;}
	     else
	     if(InType == 2){Risk = 1;}
	     else
	     if(InType == 3){Risk = 2;}
	     else
	     if(InType == 4){Risk = 4;
	                     // Uf must hold at least nine values, one per row.
	                     for(int i=0;i<9;i++) naud_f[i][Risk] = Uf[i];}
	     Length = AllDividends.length;     
	     SetYk();
	}
	
	/*
	 * yk "pritaikomi" tiksliai
	 * */
	void SetYk(){
		double max = 0.;
		for(int i=0;i<Length;i++){if(max < AllDividends[i] - 1.){max = AllDividends[i]-1.;}}
	//yk nustatomi pagal didžiausią dividendą	
		max/=8.;
		for(int i=0;i<9;i++){
			yk[i] = Round(i*max);
		}
	}
	
	public Domain domain(){
		return domain;
	}
	
	public void CounterPoint(Thread Counter){
		this.Counter = Counter;
	}
	
	public double f (Point pt) {
		x = new double[Length];
	//normuojam
		double viso = 0;
		for(int i=0;i<Length;i++){viso+=pt.x[i];}
		// An all-zero point returns before it is counted.
		if(viso == 0){return 0.;}
		// Only totals above 1 are scaled down, so the weights may sum to less than the whole
		// resource.
		if(viso > 1.){
		  for(int i=0;i<Length;i++){x[i]=pt.x[i]/viso;}
		}
		else{for(int i=0;i<Length;i++){x[i]=pt.x[i];}}
		it++;
		double Sum = 0;
	//scenarijai
		int Power = (int)Math.pow(2,Length);
		// Every insurance position must pass Zok; otherwise no scenario is scored and Sum stays 0.
		if(Zok()==InsuranceLength){
		for(int i=0;i<Power;i++){
			double z = 0.;
			double P = 1.;
			for(int j=0;j<Length;j++){
				// Bit j set means asset j pays its dividend excess, with AllBankrupt[j] as the
				// probability of that case.
				if((i&(1<<j)) != 0){//jei 1 i x
					z+=(AllDividends[j]-1.)*x[j];
					P*=AllBankrupt[j];
				}
				else{
					P*=1.-AllBankrupt[j];
				}
			}
			int ji = 0;
	  	//Naudingumas
			for(int k=0;k<8;k++){
				if(z >= yk[k]){ji++;}
			}
			// Linear interpolation between breakpoints ji-1 and ji. With a step of 0.05, z=0.07
			// and Risk 3: ji=2, so Naud=0.025+(0.075-0.025)*0.02/0.05=0.045.
			double Naud = (naud_f[ji][Risk]-naud_f[ji-1][Risk])*(z-yk[ji-1])/(yk[ji]-yk[ji-1])+naud_f[ji-1][Risk];
			Sum += Naud*P;
			Sum = Round(Sum);
		}
		}
		// Only an improvement updates the labels and the vectors, so Data must have been called
		// before this.
		if(Sum > SumMax){
			SumMax = Sum;
			Write();
			wALabel[0].setText(String.valueOf(it));
			wALabel[Length + 2].setText(String.valueOf(Round(SumMax)));
			wItVector.addElement( new Integer(it));
			wFVector.addElement(new Double( SumMax));
			if(FrameCreated){mGraphics.repaint();}
		}
		Wait(it);
	// f(x) = -1 * dnaud
		return -1.*Sum;
	}
	
	/**
	 * Rounds to eight decimal places.
	 */
	double Round(double value){
		long w = 100000000L;
	    return (double)Math.round(value*w)/w;
	}
	
	int AllOk(int Risk){
		int Allok = 0;
		for(int i=0;i<Length;i++){
			int ji = 0;
			double z = x[i];
			for(int k=0;k<8;k++){
				if(z >= yk[k]){ji++;}
			}
			double Naud = (naud_f[ji][Risk]-naud_f[ji-1][Risk])*(z-yk[ji-1])/(yk[ji]-yk[ji-1])+naud_f[ji-1][Risk];
			// Counts assets whose AllBankrupt value is at least the utility of their weight, using
			// the same interpolation as f.
			if(AllBankrupt[i] >= Naud){Allok++;}
		}
		return Allok;
	}
	
	int Zok(){
		if(InsuranceLength == 0){return 0;}
		int Allok = 0;
		for(int i=0;i<InsuranceLength;i++){
			// Insurance positions sit after all bank and share positions in x.
			int k = BankLength + ShareLength + i;
			if(ObjectValue[i] >= x[k]*AllDividends[k]){Allok++;}
		}
		return Allok;
	}
	
	void Write(){
		double Sum = 0.;
		for(int j=0;j<Length;j++){
			double d = Math.round(AllDividends[j]*Resours*x[j]*100);
			d/=100;
			Sum+=d;
		}
		Sum = Math.round(Sum*100);
		Sum/=100;
		// Label layout: 0 is the iteration, 1..Length the amounts, Length+1 the total payout and
		// Length+2 the best utility.
		wALabel[Length + 1].setText(String.valueOf(Sum));
		for(int j=0;j<Length;j++){
			double d = Math.round(Resours*x[j]*100);
			d/=100;
			wALabel[j+1].setText(String.valueOf(d));
		}
	}

	public void Data(Vector wItVector,Vector wFVector){
		this.wItVector = wItVector;
		this.wFVector = wFVector;
	}
	
	public void FrameC(MeGraphics mGraphics){
		this.mGraphics = mGraphics;
		FrameCreated = true;
	}
	
	public void FrameD(){
		FrameCreated = false;
	}
	
	void Wait(int i){
		wProgressBar.setValue(i);
		try{Thread.sleep(10);} catch(InterruptedException e){}
	    // CounterPoint must have set Counter before the first call to f.
	    if(StopStatus){Finished();Counter.stop();}
	    if(SuspendStatus && Iterations != i){Suspend();}
	}
	
	void Finished(){
		wTabbedPane.setEnabledAt(0,true);
		if(InType == 4){wTabbedPane.setEnabledAt(1,true);}
		wTabbedPane.setEnabledAt(2,true);
		wTabbedPane.setEnabledAt(3,true);
		wTabbedPane.setEnabledAt(4,true);
		w2Button.setEnabled(false);
		w2Button.setToolTipText(null);
		w1Button.setText("Start");
		w1Button.setToolTipText("Start investment count");
	}
	
	public void FinishedCounter(){
		// A suspended counter never reaches Wait, so it is finished here; otherwise the flag is
		// read at the next Wait.
		if (SuspendStatus){Finished();Counter.stop();}
		StopStatus = true;
	}
	
	public void StartedCounter(){
		wTabbedPane.setEnabledAt(0,false);
		wTabbedPane.setEnabledAt(1,false);
		wTabbedPane.setEnabledAt(2,false);
		wTabbedPane.setEnabledAt(3,false);
		wTabbedPane.setEnabledAt(4,false);
		w1Button.setText("Pause");
		w1Button.setToolTipText("Pause investment count");
		w2Button.setEnabled(true);
		w2Button.setToolTipText("Stop investment count");
	}

	public void Suspend(){
		w1Button.setText("Continue");
		w1Button.setToolTipText("Continue investment count");
		Counter.suspend();
	}
	
	public void SuspendCounter(){
		SuspendStatus = true;
	}
	
	public void ResumeCounter(){
		SuspendStatus = false;
		w1Button.setText("Pause");
		w1Button.setToolTipText("Pause investment count");
        Counter.resume();
	}
}
