/*
 * Collects investment inputs in a Swing applet across six tabs (options, utility function, banks,
 * shares, insurance and count) and starts a Counter thread that receives them. init builds every
 * tab. A shared focus listener normalises text fields as they lose focus, and a shared item
 * listener copies combo box choices into per-row arrays indexed 1 to 8. Opening the Count tab runs
 * WriteArray to parse all fields, then InNames, which enables Start only when every needed value
 * parsed. Start runs WriteOneArray to pack the named rows into combined arrays and WriteToScroll
 * to build the result labels, and only then creates and starts the Counter. All steps share the
 * instance fields, so WriteArray must run before WriteOneArray.
 */
package defaultPackage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import test.UtilityPanel;

public class Interface extends JApplet
{
      /**
       * Supplies the Utility F tab panel and the text fields whose nine values WriteArray reads as
       * the inner points of the utility curve.
       */
      UtilityPanel p = new UtilityPanel();

      static private final long serialVersionUID = -4910625108222612679L;

      String IType; //return from w2ComboBox
      /**
       * Each name array uses indexes 1 to 8 for the eight rows of its tab. Slot 0 is set to null
       * in init and never written afterwards, and InNames reads it only as the starting point of
       * its scan. A null entry means the row's name field was empty at the last WriteArray.
       */
      String [] BankNames = new String[9]; //string of Banks names
      String [] ShareNames = new String[9]; //string of Shares names
      String [] InsuranceNames = new String[9]; //string of Insurances names
      String Method; //return from w1ComboBox

      /**
       * Default control width and height. Rows on the data tabs sit at y = 33*i + 5, so each row
       * is one control height plus a 5 pixel gap below the previous one.
       */
      int width = 150;
      int height = 28;

      /**
       * X position of the value column, set in init as ParamWidth - 170 (600 at the minimum width
       * of 770). Iteration and InitialPoints read it, so it must be set before they first run.
       */
      int Left;

      /**
       * Slot 0 holds the iteration count and slot 1 the initial points count, or -1 when no
       * initial points field is shown. WriteOneArray fills both from It and Ip, and the array goes
       * to each new Counter.
       */
      int [] Iterations = new int[2];
      /**
       * Parsed by WriteArray from the resources field, -1 when the text is not an integer; it is
       * the divisor for every ObjectValue entry.
       */
      int Resources;
      
      /**
       * Iteration and initial point counts parsed by WriteArray, with -1 marking text that failed
       * to parse; InNames keeps Start disabled while either is -1.
       */
      int It;
      int Ip;
      int ShareLength;
      /**
       * Counts of named rows per tab from the last WriteArray. ArrayLength is their sum and sizes
       * the combined arrays and the result label array.
       */
      int ArrayLength;
      int BankLength;
      int InsuranceLength;
      
      /**
       * Applet size from the width and height parameters, raised to at least 770 by 350 in init;
       * most control bounds are offsets from these.
       */
      int ParamWidth;
      int ParamHeight;
      
      /**
       * fc is shared by every combo box with the item listener and alternates 1, 2, 1, 2. A
       * JComboBox selection change fires a deselection event and then a selection event, so only
       * the first of each pair is acted on.
       */
      int fc = 0;//item event count

      /**
       * Nine utility function values resampled from the UtilityPanel fields by WriteArray. InNames
       * requires them non-decreasing and free of -1, and CheckValues warns unless they strictly
       * increase.
       */
      double [] Uf = new double[9];
      double [] BankBankrupt = new double[9]; //[1..8] array of Banks bankruptcy probability
      double [] ShareBankrupt = new double[9]; //[1..8] array of Shares bankruptcy probability
      double [] InsuranceIncrease = new double[9]; //[1..8] array of Insurances object increase
      double [] BankDividends = new double[9]; //[1..8] array of Banks dividends
      double [] ShareMin = new double[9]; //[1..8] array of Shares min increase
      double [] ShareAvg = new double[9]; //[1..8] array of Shares real increase  
      double [] ShareMax = new double[9]; //[1..8] array of Shares max increase
      double [] PyP = new double[9]; //[1..8] array of pessimistic year probability
      double [] RyP = new double[9]; //[1..8] array of realistic year probability
      double [] OyP = new double[9]; //[1..8] array of optimistic year probability
      double [] ShareProfit = new double[9]; //[1..8] array of share profits
      double [] InsuranceDisaster = new double[9]; //[1..8] array of probability deprivation of object
      double [] ObjectValue; //object values relative to resources
      /**
       * Entries follow the order banks, then shares, then insurance, each in row order, so
       * position k here matches AllDividends[k] and the result label wALabel[k+1].
       */
      double [] AllBankrupt; //combined BankBankrupt, ShareBankrupt and InsuranceDisaster
      double [] AllDividends; //combined BankDividends, ShareProfit and InsuranceIncrease
      
      boolean Can = false;

      /**
       * Emptied before each run and handed to the new Counter through Data before it starts. The
       * Graphic button passes the same two vectors to MeGraphics, so a graph opened during or
       * after a run reads that run's vectors.
       */
      Vector wItVector = new Vector(0,0);
      Vector wFVector = new Vector(0,0);
      
      JButton w1Button;
      JButton w2Button;
      JButton w3Button;
      JButton w4Button;

      /**
       * wLabel is a scratch reference reused for every plain label added to a panel. wALabel holds
       * the result column built by WriteToScroll: slot 0 beside Iterations, slots 1 to ArrayLength
       * beside each object, ArrayLength+1 beside Returned wealth and ArrayLength+2 beside U(x).
       */
      JLabel wLabel;
      JLabel [] wALabel;

      JTextField w1TextField;
      JTextField w10TextField;
      JTextField w2TextField;
      
      JTextField [] wUTextField = new JTextField[7];
      /**
       * Slots 1 to 8 are the name fields of the bank (wBTextField) or share (wTextField) rows.
       * Slots 10 to 17 (i+9) are the bankruptcy probability fields of the same rows, and slots 0
       * and 9 stay empty.
       */
      JTextField [] wBTextField = new JTextField[18];
      JTextField [] wTextField  = new JTextField[18];
      /**
       * Per-row share probability fields (pessimistic, realistic, optimistic), followed by the
       * insurance name, object value and deprivation fields, each used at indexes 1 to 8.
       */
      JTextField [] wPTextField = new JTextField[9];
      JTextField [] wRTextField = new JTextField[9];
      JTextField [] wOTextField = new JTextField[9];
      JTextField [] wITextField = new JTextField[9];
      JTextField [] wIwTextField = new JTextField[9];
      JTextField [] wIdTextField = new JTextField[9];

      JComboBox w1ComboBox;
      JComboBox w2ComboBox;
      JComboBox w3ComboBox;
      /**
       * Scratch reference for each per-row combo box built in init; the item listener later tells
       * these boxes apart by name and by their y position.
       */
      JComboBox wComboBox;

      /**
       * Tab index 1 is Utility F, enabled only while the investment type is User. Index 5 is
       * Count, and selecting it runs the validation in CChangeListener; both indexes rely on the
       * order in which init adds the tabs.
       */
      JTabbedPane wTabbedPane = new JTabbedPane();
      
      JPanel wPanel;
      JPanel w1Panel;
      JPanel w2Panel;
      JPanel w3Panel;
      JPanel w4Panel;
      JPanel w5Panel;
      JPanel w1IPanel;
      JPanel w6Panel;
      
      JScrollPane wScrollPane;
        
      JProgressBar wProgressBar;
      
      JFrame wIFrame;
      /**
       * Convergence graph window. Each Graphic press disposes the previous one and opens a new one
       * at its position and size.
       */
      JFrame wGFrame;
      
      /**
       * Worker thread of the current run, replaced at each Start; the Stop and Graphic handlers
       * call into whichever Counter was created last.
       */
      Counter wCounter;
      /**
       * Passed to each new Counter as it is constructed. It is replaced at every Graphic press,
       * which also hands the new one to a running Counter through FrameC.
       */
      MeGraphics mGraphics;
                   
       /**
        * Normalises a text field when it loses focus, choosing the rule by the component name set
        * in init: Double, Integer or Name. A parse failure leaves the text as typed but paints the
        * field red and shows an error in the status bar; a later valid entry restores the white
        * background. A red field that WriteArray reads becomes a -1 sentinel there, which keeps
        * Start disabled.
        */
       class CLFocusListener extends FocusAdapter //Listener for TextFields
       { 
              public void focusLost(FocusEvent e) 
          {
                  String Str = ((JTextField)(e.getSource())).getText();  
                  if(((JTextField)(e.getSource())).getName() == "Double")
                  {
                    // An empty probability field is refilled with the default 0.1 and counted as
                    // valid.
                    if(Str.length() == 0){((JTextField)(e.getSource())).setText("0.1"); ((JTextField)(e.getSource())).setBackground(new Color(255,255,255));}
                    else {
                    try	
                    {
                          // Negative values are mirrored and anything above 1 is capped, so
                          // "-0.25" becomes 0.25 and "3.5" or "-3.5" becomes 1.0. The normalised
                          // text is written back into the field.
                          double d = Double.parseDouble(Str);
                          if(d < 0)   d = d * (-1);
                          if(d > 1)   d = 1;
                          ((JTextField)(e.getSource())).setText(  Double.toString(d) );
                          // Clears any error message left by an earlier invalid entry.
                          getAppletContext().showStatus("");
                          ((JTextField)(e.getSource())).setBackground(new Color(255,255,255));
                    }
                    catch(NumberFormatException exc) //if not - report error
                    {   getAppletContext().showStatus("Error: It's not floating point value!"); ((JTextField)(e.getSource())).setBackground(new Color(255,90,90));    
                    }
                              }
                  }
                  if(((JTextField)(e.getSource())).getName() == "Integer")
                  {
                    // An empty integer field becomes "1", the lowest allowed value.
                    if(Str.length() == 0){((JTextField)(e.getSource())).setText("1"); ((JTextField)(e.getSource())).setBackground(new Color(255,255,255));}
                    else {   
                              try	
                              {
                                // Text beyond the int range throws and is reported as an error.
                                // Otherwise the value is mirrored and clamped to 1..1000000, so
                                // "-0" gives 1, "-250" gives 250 and "2000000" gives 1000000.
                                int n = Integer.parseInt(Str);
                                if( n < 0 )   n = n * (-1);
                                if( n == 0 )   n = 1;
                                if( n > 1000000 )   n = 1000000;
                                ((JTextField)(e.getSource())).setText(  Integer.toString(n) );
                                getAppletContext().showStatus(" ");
                                ((JTextField)(e.getSource())).setBackground(new Color(255,255,255));
                              }
                              catch(NumberFormatException exc) //if not - report error
                              {   getAppletContext().showStatus("Error: It's not number value or to large!"); ((JTextField)(e.getSource())).setBackground(new Color(255,90,90));    
                              }
                    }
                  }    
                  // Names are cut to 40 characters, the same limit WriteArray applies; no colour
                  // or status change is made.
                  if(((JTextField)(e.getSource())).getName() == "Name" && Str.length() > 40){ Str = Str.substring(0,40);((JTextField)(e.getSource())).setText( Str );}  
          }
          
       }
       
       /**
        * One shared instance is attached to every text field in init, Iteration and InitialPoints.
        */
       CLFocusListener wTLFocusListener = new CLFocusListener(); //Create Listener object for TextFields       

       /**
        * Copies combo box selections into the per-row arrays as they change, and reacts to the
        * investment type and method boxes. Row boxes are matched by name, and their row is
        * recovered from the y position. The numeric arrays therefore hold the current selection
        * without the boxes being read again at Start.
        */
       class CItemListener implements ItemListener  //Listener for ComboBoxes
       { 
              public void itemStateChanged(ItemEvent e) 
          {
              fc ++;
              if(fc==3) fc=1;
              if(fc==1){
                        String Str = String.valueOf( ((JComboBox)(e.getSource())).getSelectedItem() );  
                        // Rows are placed at y = 33*i + 5, and the 5 pixel offset is below 33, so
                        // integer division returns the row: row 3 sits at y = 104 and 104/33 = 3.
                        // Boxes on the Options tab also get an n, but their branches do not use
                        // it.
                        int n = ((JComboBox)(e.getSource())).getY()/33; //cause ComboBox placed below one by one
                  // Each item text is a whole number, so parseInt succeeds for these boxes.
                  // BankDividends[n] receives a rate from 1 to 100, which WriteOneArray later
                  // turns into a per-period factor.
                  if( ((JComboBox)(e.getSource())).getName() == "BanksD" ) { BankDividends[n] = Integer.parseInt(Str);}
                  if( ((JComboBox)(e.getSource())).getName() == "IType" ) 
                  {
                    // The Utility F tab (index 1) can be opened only while User is chosen. For the
                    // other types its panel stays unreachable, though WriteArray still reads its
                    // fields.
                    if (Str.equals("User")) wTabbedPane.setEnabledAt(1, true); else wTabbedPane.setEnabledAt(1, false);                  
                  }
                  // Dividend (0..100), minimum (-100..100), real (-100..100) and maximum (0..100)
                  // rates for the share in row n, all in percent.
                  if( ((JComboBox)(e.getSource())).getName() == "SharesP" )  { ShareProfit[n] = Integer.parseInt(Str);}
                  if( ((JComboBox)(e.getSource())).getName() == "SharesMin" ){ ShareMin[n] = Integer.parseInt(Str);}
                  if( ((JComboBox)(e.getSource())).getName() == "SharesAvg" ){ ShareAvg[n] = Integer.parseInt(Str);}
                  if( ((JComboBox)(e.getSource())).getName() == "SharesMax" ) { ShareMax[n] = Integer.parseInt(Str);}
                  // Insurance row increase (1..100), stored as chosen; WriteOneArray copies it
                  // unchanged into AllDividends.
                  if( ((JComboBox)(e.getSource())).getName() == "InsuranceA" ){ InsuranceIncrease[n] = Integer.parseInt(Str);}
                  // Changing the method rebuilds the options subpanel. The old fields are removed
                  // and nulled, so WriteArray and WriteOneArray treat the initial points value as
                  // absent. A fresh Iterations field at its default of 1000 is added, and an
                  // initial points field only for the listed methods, so a previously typed
                  // iteration count is reset.
                  if( ((JComboBox)(e.getSource())).getName() == "Method" ){ 
                                                                            w1IPanel.removeAll();
                                                                            w1TextField = null;
                                                                            w10TextField = null;
                                                                            Iteration();
                                                                            if(((JComboBox)(e.getSource())).getSelectedItem() == "Bayes"){ InitialPoints();  }
                                                                            if(((JComboBox)(e.getSource())).getSelectedItem() == "Unt"){ InitialPoints(); }
                                                                            w1IPanel.repaint();
                                                                            }
              }
              
         }      
      }
      
       CItemListener wItemListener = new CItemListener(); //Create Listener object for ComboBoxes

       /**
        * Adds the first row of w1IPanel at y = 5. The field is named Integer, so the focus
        * listener keeps it between 1 and 1000000, and WriteArray reads it as It. Called from init
        * and after each method change, with Left already set.
        */
       void Iteration() //add Iterations TextField and Label to w1IPanel
       {
           wLabel = new JLabel("Iterations: ");     
           wLabel.setBounds( 25, 5, width, height );
           w1IPanel.add( wLabel );
           
           w1TextField = new JTextField("1000");
           w1TextField.setBounds( Left, 5, width, height );
           w1TextField.addFocusListener( wTLFocusListener);
           w1TextField.setToolTipText("Min: 1; Max: 1000000");
           w1TextField.setName("Integer");
           w1IPanel.add( w1TextField );
       }
       
       /**
        * Adds the second row at y = 38, one 33 pixel step below Iterations. While w10TextField is
        * non-null, WriteArray parses it into Ip and WriteOneArray passes it as Iterations[1].
        */
       void InitialPoints()//add Initial points TextField and Label to w1IPanel
       {
           wLabel = new JLabel("Initial points: ");     
           wLabel.setBounds( 25, 38, width, height );
           w1IPanel.add( wLabel );
           
           w10TextField = new JTextField("10");
           w10TextField.setBounds( Left, 38, width, height );
           w10TextField.addFocusListener( wTLFocusListener);
           w10TextField.setToolTipText("Min: 1; Max: 1000000");
           w10TextField.setName("Integer");
           w1IPanel.add( w10TextField );
       }
           
       /**
        * Handles the run button by its current label, plus Stop and Graphic. For w1Button only the
        * labels Start, Pause and Continue are acted on; any other label text falls through with no
        * effect.
        */
       class CActionListener implements ActionListener //Listener for JButtons
       {
              public void actionPerformed(ActionEvent e)    {   
                                                              Object wObject = e.getSource();
  
                  if( wObject == w1Button) {
                                            // Start and Graphic are disabled first, so a second
                                            // press cannot begin another setup while this one
                                            // runs. They are re-enabled here only when setup
                                            // fails.
                                            if ( w1Button.getText() == "Start") { 
                                                                              w1Button.setEnabled(false);
                                                                              w3Button.setEnabled(false);

                                                                              Can = true;
                                                                              // WriteOneArray packs the validated rows into
                                                                              // AllBankrupt and AllDividends, and WriteToScroll
                                                                              // creates a fresh wALabel array. Both must run
                                                                              // before the Counter is constructed, since it
                                                                              // receives those arrays.
                                                                              WriteOneArray();
                                                                              WriteToScroll();
                          try{    
                              // Index 0 to 4, in the order Real, Prudent, Risky, Rich, User added
                              // in init.
                              int InType = w2ComboBox.getSelectedIndex();
                              // Parsed again from the field. A NumberFormatException here reaches
                              // the catch below, which restores the buttons instead of starting a
                              // run.
                              int Resours = Integer.parseInt(w2TextField.getText());
                              
                              IType = String.valueOf(w2ComboBox.getSelectedItem()); //get what use selected
                              IType = IType.toLowerCase();
                              Method = String.valueOf(w1ComboBox.getSelectedItem());
                              
                              // The visible item Glopt is passed on as Globt. The Graphic handler
                              // also compares Method with Globt, so the two spellings must stay in
                              // step.
                              if(Method.equals("Glopt")) Method = "Globt";
                              wCounter = new Counter(Iterations, InType , Resours, AllBankrupt, AllDividends, wProgressBar, wALabel, wTabbedPane, w1Button, w2Button, w3Button, BankLength, ShareLength, InsuranceLength, ObjectValue, Method, mGraphics, Uf);
                                                
                              // The worker runs at the lowest thread priority, so it competes less
                              // with the Swing event thread.
                              wCounter.setPriority(Thread.MIN_PRIORITY);
                              
                              // Clearing and registering the vectors happen before start(), so the
                              // run begins with empty vectors.
                              wItVector.clear();
                              wFVector.clear();
                              wCounter.Data( wItVector, wFVector );
                              wCounter.start();
                                                                    
                          }catch( Exception ex ){
                                                  // Any failure during setup, including a bad
                                                  // resources value or an exception from the Counter
                                                  // constructor, re-enables Start and Graphic and
                                                  // clears Can.
                                                  getAppletContext().showStatus("Error: Can't create thread!");  
                                                  w1Button.setEnabled(true); 
                                                  w3Button.setEnabled(true);                            
                                                  Can = false;
                                                }
                                            }                             
                                            else
                                                        {
                                                          // Pause and Continue forward to the running Counter;
                                                          // the label change between them is not made in this
                                                          // listener.
                                                          if( w1Button.getText() == "Pause") {
                                                            wCounter.SuspendCounter();
                                                          }
                                                          else
                                                                {
                                                                  if( w1Button.getText() == "Continue") { 
                                                                      wCounter.ResumeCounter();
                                                                  }
                                                                }
                                                        }
                                           }
                                                                            

                   
                  // Stop only forwards to the Counter created by the last Start.
                  if( wObject == w2Button) { wCounter.FinishedCounter();  }
                  // A running Counter is notified through FrameD before the old frame is disposed,
                  // and through FrameC once the new MeGraphics exists, so a live run is handed the
                  // current graph. The new frame reuses the old frame's location and size, or
                  // 30,30 and 550 by 300 for the first one.
                  if( wObject == w3Button) {
                                        if(wCounter.isAlive()) wCounter.FrameD();
                                        int X = 30, Y = 30, Xx = 550, Yy = 300;
                                        if(wGFrame != null) X = wGFrame.getX();
                                        if(wGFrame != null) Y = wGFrame.getY();
                                        if(wGFrame != null) Xx = wGFrame.getWidth();
                                        if(wGFrame != null) Yy = wGFrame.getHeight();
                                        if(wGFrame != null) wGFrame.dispose(); 
                                        wGFrame = new JFrame("Convergence graphic");
                                        int IT;
                                        // The graph's iteration span is 3*Iterations[0] + 1 for
                                        // Globt (1000 iterations give 3001) and Iterations[0] for
                                        // the other methods. Method is assigned only on Start, so
                                        // this branch needs a prior Start.
                                        if(Method.equals("Globt")) IT = Iterations [0] * 3 +1;
                                        else IT = Iterations [0];
                                        mGraphics = new MeGraphics(IT, wItVector, wFVector);
                                        wGFrame.getContentPane().add(mGraphics);
                                        wGFrame.setLocation(X, Y);
                                        wGFrame.setSize(Xx, Yy);
                                        if(wCounter.isAlive()) wCounter.FrameC(mGraphics);
                                        wGFrame.setVisible(true); 
                                         }
                  if( wObject == w4Button) {CheckValues();}
              }
      }
      
       CActionListener wBActionListener = new CActionListener(); //Create Listener object for JButtons

      /**
       * Runs whenever the selected tab changes, but only switching to the Count tab (index 5) does
       * any work. WriteArray must run first, since InNames and CheckValues read what it parses.
       * The button label is reset to Start, so the next press begins a new run.
       */
      class CChangeListener implements ChangeListener //Listener for JTabbedPane
       { 
              public void stateChanged(ChangeEvent e) 
          {
              if( ((JTabbedPane)(e.getSource())).getSelectedIndex() == 5) {
                                     WriteArray();
                                     InNames();
                                     CheckValues();
                                     w1Button.setText("Start"); 
                                     }
          }
       }
       
       CChangeListener wChangeListener = new CChangeListener(); //Create Listener object for JTabbedPane
      
      /**
       * Shows a warning unless each Uf value is strictly above the previous one, and clears the
       * status first so a corrected curve removes an old warning. Equal neighbours such as 0.1 and
       * 0.1 trigger the warning, whereas InNames rejects only a decrease, so Start can stay
       * enabled while the warning is shown.
       */
      void CheckValues()
      {
        getAppletContext().showStatus("");
        for (int i = 1; i < Uf.length; i++) {
            if ( Uf[i-1] >= Uf[i]){
                getAppletContext().showStatus("Utility function must be monotonic");
            }
        }
      }
      
      /**
       * Packs the named rows into the combined arrays: banks first, then shares, then insurance.
       * Count ends at ArrayLength because WriteArray counted the rows with the same non-null name
       * tests. This must follow WriteArray, which sets It, Ip, ArrayLength, the names and the
       * parsed values.
       */
      void WriteOneArray()
      {
        Iterations [0] = It;
        // Iterations[1] is -1 exactly when no initial points field exists, whatever Ip holds.
        if( w10TextField != null) Iterations [1] = Ip; else Iterations [1] = -1;
        AllBankrupt = new double[ArrayLength];
        AllDividends = new double[ArrayLength];
        // Period items are 3, 6 and 12 months, giving 4, 2 or 1 periods per year; the division is
        // exact for each.
        int Periods = 12/Integer.parseInt(String.valueOf(w3ComboBox.getSelectedItem()));
        int Count = 0;
        for (int i = 1; i < 9; i++) {
                // Banks become a survival probability rounded to five decimals, and their annual
                // rate becomes a growth factor per period. With a 3 month period Periods is 4, so 12
                // percent gives 12/400 + 1 = 1.03 and a bankruptcy probability of 0.1 gives 0.9.
                if((BankNames[i] != null)){AllBankrupt[Count] = Math.round((1-BankBankrupt[i]) * 100000)/100000.;  AllDividends[Count] = BankDividends[i] / (Periods*100) +1; Count++;}
        }
        for (int i = 1; i < 9; i++) {     
                // When the three year probabilities add up to more than 1, they are scaled to sum
                // to 1, so 0.5, 0.5, 0.5 becomes one third each. A smaller sum is kept as is, so
                // the weights may total less than 1. The scaled values are written back into PyP,
                // RyP and OyP.
                if((ShareNames[i] != null)) { double Sum = PyP[i]+RyP[i]+OyP[i];
                      if(Sum > 1){PyP[i] = PyP[i] / Sum; RyP[i] = RyP[i] / Sum; OyP[i] = OyP[i] / Sum;}
                      // The share factor is 1, plus the dividend per period, plus the
                      // probability-weighted min, real and max rates per period. With a 12 month
                      // period (Periods 1), dividend 5, rates -10/4/20 and probabilities
                      // 0.2/0.5/0.3, it is 1 + 0.05 + (-0.02 + 0.02 + 0.06) = 1.11.
                      AllBankrupt[Count] = Math.round((1-ShareBankrupt[i]) * 100000)/100000.; AllDividends[Count] = 1 + ShareProfit[i]/(Periods*100) + (PyP[i]*(ShareMin[i]/(Periods*100)) +RyP[i]*(ShareAvg[i]/(Periods*100)) +OyP[i]*(ShareMax[i]/(Periods*100))) ; Count++;} //Get profits in float
        }
        for (int i = 1; i < 9; i++) {
                // Insurance entries keep the deprivation probability itself, not 1 minus it, and
                // the increase as a raw percentage, so AllDividends holds 1 to 100 here rather
                // than a factor near 1.
                if((InsuranceNames[i] != null)){AllBankrupt[Count] = InsuranceDisaster[i];  AllDividends[Count] = InsuranceIncrease[i]; Count++;}
        }        
      }
                
      /**
       * Rebuilds the per-row arrays and counts from the current field text, using -1 as the
       * invalid marker wherever a number fails to parse. Names longer than 40 characters are cut
       * and empty names become null. The type counts and ArrayLength are recomputed from zero on
       * every call.
       */
      void WriteArray()//Write names, probabilities properties and increases to arrays
      {
         int count = 0, Icount = 0;
        BankLength = 0;
        ShareLength = 0;
        InsuranceLength = 0;
         for (int i = 1; i < 9; i++) {
            // Insurance rows with a name are counted first so that ObjectValue can be sized before
            // the main loop fills it. The count matches InsuranceLength because both test the same
            // name fields.
            if((wITextField[i].getText()).length() != 0) {Icount++;}
         }
         ObjectValue = new double[Icount];
             // w1TextField exists here, because init adds it and the method listener re-adds it
             // after every rebuild.
             try   {  It = Integer.parseInt(w1TextField.getText()); }
             catch(NumberFormatException exc) { It = -1;}                        
             // Ip is read only while the initial points field exists; otherwise it is 0, so an
             // earlier -1 does not keep Start disabled.
             if(w10TextField != null) { try { Ip = Integer.parseInt(w10TextField.getText()); } catch(NumberFormatException exc) {Ip = -1;}} else Ip = 0;
                        
             // Resources is parsed before the row loop, since each object value is divided by it.
             try   {  Resources = Integer.parseInt(w2TextField.getText()); }
             catch(NumberFormatException exc) { Resources = -1;}  
             
             // Eleven points for the utility curve: fixed ends 0 and 1, with the nine panel fields
             // in between. A field that does not parse becomes -1, and getPanelTextFields must
             // supply at least nine fields.
             double[] values = new double[11];
             values[0] = 0;
             values[10] = 1; 
             
             for(int i = 1; i < 10; i++){
                 try   {  values[i] = Double.parseDouble(p.getPanelTextFields()[i-1].getText()); }
                 catch(NumberFormatException exc) { values[i] = -1;}  
             }
             
             // resample the 11 panel points onto the 9 utility function points
             for(int i = 0; i < 9; i++){
                 // Point i of nine maps to position i*10/8 on the eleven-point scale and is
                 // linearly interpolated between its neighbours: i = 3 gives pos = 3.75, so Uf[3]
                 // = 0.25*values[3] + 0.75*values[4]. i = 0 and i = 8 land exactly on 0 and 10, so
                 // Uf[0] is 0 and Uf[8] is 1, while i = 4 lands on 5 and copies values[5].
                 double pos  = 1.0 * i / 8. * 10.0;
                 int posL = (int)Math.floor(pos);
                 int posH = (int)Math.ceil(pos);
                 // Exact positions take a single point, since floor and ceil coincide there and
                 // both weights would be 0.
                 if(posL == posH){
                     Uf[i] = values[posL];
                 }else{
                    double lWeight = posH - pos;
                    double hWeight = pos - posL;
                    Uf[i] = lWeight * values[posL] + hWeight * values[posH];
                 }
             }
             
         // Each row of the three tabs is read in one pass. A named row stores its name and parses
         // its numbers, while an unnamed row sets the name to null, so WriteOneArray,
         // WriteToScroll and InNames skip it.
         for (int i = 1; i < 9; i++) { 
            String BankName = wBTextField[i].getText();    
            String ShareName = wTextField[i].getText();
            String InsuranceName = wITextField[i].getText();
            
            if(BankName.length() != 0)
            {if((BankName.length() > 40)) {BankName = BankName.substring(0,40);} BankNames[i] = BankName; count++; BankLength++;
                try //convert string to float when possible
                {     BankBankrupt[i]  = Double.parseDouble(wBTextField[i+9].getText());        }        
                catch(NumberFormatException exc)//if not - report error
                {     BankBankrupt[i]  = -1;     }
            }
            else BankNames[i] = null;
               
            if(ShareName.length() != 0)
            {if((ShareName.length() > 40)) {ShareName = ShareName.substring(0,40);} ShareNames[i] = ShareName; count++; ShareLength++;
                // The four share values are parsed in one try, so a failure in any of them marks
                // the whole row invalid through ShareBankrupt = -1, even if the bankruptcy field
                // itself parsed. Values parsed before the failure stay assigned.
                try //convert string to float when possible
                {     ShareBankrupt[i]  = Double.parseDouble(wTextField[i+9].getText());
                      PyP[i] = Double.parseDouble(wPTextField[i].getText());
                      RyP[i] = Double.parseDouble(wRTextField[i].getText());
                      OyP[i] = Double.parseDouble(wOTextField[i].getText());               }               
                catch(NumberFormatException exc)//if not - report error
                {     ShareBankrupt[i] = -1; }
            }
            else ShareNames[i] = null;
            
            if(InsuranceName.length() != 0)
            {if((InsuranceName.length() > 40)) {InsuranceName = InsuranceName.substring(0,40);} InsuranceNames[i] = InsuranceName; count++; InsuranceLength++;
                try //convert string to float when possible
                {     InsuranceDisaster[i] = Double.parseDouble(wIdTextField[i].getText());
                      // ObjectValue is filled at InsuranceLength-1, so its entries are packed in
                      // the same order as the insurance entries of the combined arrays. The int is
                      // cast before dividing, so 1000 against resources of 100 gives 10.0 rather
                      // than an integer quotient. A bad object value also marks the row through
                      // InsuranceDisaster = -1.
                      ObjectValue[InsuranceLength-1] = (double)Integer.parseInt(wIwTextField[i].getText())/Resources ;          }               
                catch(NumberFormatException exc)//if not - report error
                {     InsuranceDisaster[i]  = -1;           }  
            } 
            else InsuranceNames[i] = null;
         }
         // count adds up all named rows of the three tabs and becomes the length of the combined
         // arrays.
         ArrayLength = count;
      }
      
      /**
       * Decides whether Start is enabled. It needs at least one named row, a non-decreasing
       * utility curve with no -1, parsed values for every named row, and valid It, Ip and
       * Resources. Every check after the first loop can only clear full, so that loop is the only
       * place that sets it.
       */
      void InNames()
      {
               boolean full = false;
               
                // The scan starts at the unused slot 0 and looks at row i+1: an entirely empty row
                // continues the scan, and any name ends it with full = true. With only insurance
                // row 2 named, i = 0 passes empty row 1 and i = 1 finds row 2. With no names at
                // all, the scan stops at i = 8 and full stays false.
                for (int i = 0; (ShareNames[i]==null && i<8) && BankNames[i]==null; i++) {
                    if ( (ShareNames[i+1]==null) && (BankNames[i+1]==null) && (InsuranceNames[i+1]==null) ) continue;
                    full =true;
                    break;
                }
                
                for (int i = 0; i < 9; i++) {
                    // A value of exactly -1 comes from a utility field that did not parse.
                    if( Uf[i] == -1 ) { full = false;}
                    
                }
                // Equal neighbours pass; only a decrease clears full.
                for (int i = 0; i < 8; i++) {
                    if( Uf[i] > Uf[i+1] ) { full = false;}
                }
                
                
                for (int i = 1; i < 9; i++) {
                    if( ((ShareNames[i] != null ) && (ShareBankrupt[i]==-1))) { full = false;}
                    if( ((BankNames[i] != null ) && (BankBankrupt[i]==-1))) { full = false;}
                    if( ((InsuranceNames[i] != null ) && (InsuranceDisaster[i]==-1))) { full = false;} 
                  }
                
                if( It == -1 ) { full = false;} 
                // Ip is 0 rather than -1 when there is no initial points field, so methods without
                // that field are not blocked here.
                if( Ip == -1 ) { full = false;}
                if( Resources == -1 ) { full = false;}
                Full(full);
      }
      /**
       * Builds the Count tab's result table: a west column of captions and numbered object names,
       * and an east column of value labels. The value labels are stored in wALabel for the
       * Counter. It reads the names left by WriteArray and must run before the Counter is
       * constructed.
       */
      void WriteToScroll()//output data from write array to JScrollPane
      {
        wPanel = new JPanel();
        JPanel wWestPanel = new JPanel();
        JPanel wEastPanel = new JPanel();
        JPanel wNorthPanel = new JPanel();
            wWestPanel.setLayout(new BoxLayout(wWestPanel, BoxLayout.Y_AXIS));
            wEastPanel.setLayout(new BoxLayout(wEastPanel, BoxLayout.Y_AXIS));
          
        int Count = 0;
        wPanel.removeAll();
        
        // One slot for the Iterations row, one per object, then ArrayLength+1 for Returned wealth
        // and ArrayLength+2 for U(x), as placed below.
        wALabel = new JLabel[ArrayLength+3]; 
        int OptionsCount = 6;
        
                // Six option captions are stacked first. The east loop below adds six value rows
                // in the same order, so each caption lines up with its value.
                for (int i = 1; i <= OptionsCount; i++) {
                    JPanel wFlowPanel = new JPanel();
                    wFlowPanel.setLayout(new FlowLayout(FlowLayout.LEFT) ); 
                    if(i==1) wLabel = new JLabel("  Iterations");
                    if(i==2) wLabel = new JLabel("  U(x)");
                    if(i==3) wLabel = new JLabel("  Investment type");
                    if(i==4) wLabel = new JLabel("  Period (month)");
                    if(i==5) wLabel = new JLabel("  Resources");
                    if(i==6) {wLabel = new JLabel("  Returned wealth");wLabel.setForeground(new Color(255,90,90));}
                    wFlowPanel.add(wLabel);
                    wWestPanel.add(wFlowPanel);
                }
            // Object rows are numbered continuously across the three types, so row number k
            // matches position k-1 in AllBankrupt and AllDividends and label wALabel[k]. Two banks
            // and one share give 1. B, 2. B and 3. S.
            for (int i = 1; i < 9; i++) {
                if((BankNames[i] != null)){ Count++;
                JPanel wFlowPanel = new JPanel();
                wFlowPanel.setLayout(new FlowLayout(FlowLayout.LEFT) );     
                wLabel = new JLabel("  "+ Count + ". B ");
                wFlowPanel.add(wLabel);
                wLabel = new JLabel(BankNames[i]);
                wLabel.setForeground(Color.black);
                wFlowPanel.add(wLabel);
                wWestPanel.add(wFlowPanel);
                }
            }  
      
            for (int i = 1; i < 9; i++) {
                if((ShareNames[i] != null)){ Count++;
                JPanel wFlowPanel = new JPanel();
                wFlowPanel.setLayout(new FlowLayout(FlowLayout.LEFT) );     
                wLabel = new JLabel("  "+ Count + ". S ");
                wFlowPanel.add(wLabel);
                wLabel = new JLabel(ShareNames[i]);
                wLabel.setForeground(Color.black);
                wFlowPanel.add(wLabel);
                wWestPanel.add(wFlowPanel);
                }
            }      
                  
            for (int i = 1; i < 9; i++) {
                if((InsuranceNames[i] != null)){ Count++;
                JPanel wFlowPanel = new JPanel();
                wFlowPanel.setLayout(new FlowLayout(FlowLayout.LEFT) );     
                wLabel = new JLabel("  "+ Count + ". I ");
                wFlowPanel.add(wLabel);
                wLabel = new JLabel(InsuranceNames[i]);
                wLabel.setForeground(Color.black);
                wFlowPanel.add(wLabel);
                wWestPanel.add(wFlowPanel);
                }
            }      
         
            // Rows 0, 1 and 5 hold the blank, updatable labels wALabel[0], wALabel[ArrayLength+2]
            // and wALabel[ArrayLength+1]. Rows 2 to 4 show the chosen investment type, period and
            // resources text as fixed labels.
            for (int i = 0; i < OptionsCount; i++) {
                JPanel wFlowPanel = new JPanel();
                wFlowPanel.setLayout(new FlowLayout(FlowLayout.RIGHT) );     
                if( i == 0 ) wALabel[0] = new JLabel(" ");
                if( i == 1 ) wALabel[ArrayLength + 2] = new JLabel(" ");
                if( i == 2 ) wLabel = new JLabel(String.valueOf(w2ComboBox.getSelectedItem()));
                if( i == 3 ) wLabel = new JLabel(String.valueOf(w3ComboBox.getSelectedItem()));
                if( i == 4 ) wLabel = new JLabel(w2TextField.getText());
                if( i == 5 ) { wALabel[ArrayLength + 1] = new JLabel(" "); wALabel[ArrayLength+1].setForeground(new Color(255,90,90));  }
                if( i == 0 ){ wFlowPanel.add(wALabel[0]); }
                else if( i == 1 ){ wFlowPanel.add(wALabel[ArrayLength + 2]); }
                     else if( i == 5 ){ wFlowPanel.add(wALabel[ArrayLength + 1]); }
                          else{ wFlowPanel.add(wLabel);}
                // A blank trailing label keeps the values away from the right edge.
                wLabel = new JLabel("          ");                   
                wFlowPanel.add(wLabel); 
                wEastPanel.add(wFlowPanel);
            } 
             // Count equals ArrayLength here, since WriteArray counted the same non-null names;
             // each blank label sits beside the object with the same number.
             for (int i = 1; i <= Count; i++) {
                 JPanel wFlowPanel = new JPanel();
                 wFlowPanel.setLayout(new FlowLayout(FlowLayout.RIGHT) );     
                 wALabel[i] = new JLabel(" "); wALabel[i].setForeground(Color.black);                          
                 wFlowPanel.add(wALabel[i]); 
                 wLabel = new JLabel("          ");                   
                 wFlowPanel.add(wLabel); 
                 wEastPanel.add(wFlowPanel);
            }     
        wPanel.setLayout(new BorderLayout());
        wPanel.add(wWestPanel, BorderLayout.WEST);
        wPanel.add(wEastPanel, BorderLayout.EAST);
                
        // Placing the table at NORTH of a second BorderLayout keeps the rows at their preferred
        // height at the top, instead of stretching them to the viewport height.
        wNorthPanel.setLayout(new BorderLayout());
        wNorthPanel.add(wPanel, BorderLayout.NORTH);
        //ScrollPane
        wScrollPane.setViewportView(wNorthPanel); 
      }

      /**
       * Start carries a tooltip only while it is enabled.
       */
      void Full(boolean full) //enable or disable the start button
      {
        if( full ){ w1Button.setEnabled(true); w1Button.setToolTipText("Start investment count");}
              else
                  {
                    w1Button.setEnabled(false);  w1Button.setToolTipText(null);
                  }        
      }

      /**
       * Sets the look and feel, sizes the applet from its parameters, fills every per-row array
       * with defaults and builds the six tabs with absolutely positioned controls. Listeners are
       * attached at the points below, so building the controls does not run the Count validation.
       */
      public void init()//init
       {
              // Look and feel failures are only logged, and the applet continues with whatever
              // look and feel is current.
              String laf = UIManager.getCrossPlatformLookAndFeelClassName();
        try //switch to the cross-platform look and feel
        {
                    System.out.println("");
                    System.out.println("Started");
                    
                    UIManager.setLookAndFeel(laf);
                    System.out.println("Found LookAndFeel: " + laf);
                    System.out.println("");
        }
        catch (UnsupportedLookAndFeelException exc)
        {
                    System.out.println("Warning: UnsupportedLookAndFeel: " + laf);
        }
        catch (Exception exc)//error
        {  
                    System.out.println("Error loading " + laf + ": " + exc);  
        }  
        getContentPane().setLayout(new BorderLayout());//set BorderLayouting  
        // A missing parameter leaves the field at 0, which the minimum then raises, so no width
        // parameter gives 770, as does "600". Non-numeric text falls back to 770 by 350.
        try {    String Str = getParameter("width"); if(Str != null) ParamWidth = Integer.parseInt(Str);
                   Str = getParameter("height"); if(Str != null) ParamHeight = Integer.parseInt(Str); 
                   if (ParamWidth < 770) ParamWidth = 770; if (ParamHeight < 350) ParamHeight = 350;  
                   super.setSize(ParamWidth, ParamHeight); }
            catch (NumberFormatException exc)  { super.setSize(770, 350);  ParamWidth = 770; ParamHeight =350;}
        
        // With null layouts, every control is placed by setBounds relative to ParamWidth,
        // ParamHeight, Left and the 33 pixel row step.
        w1Panel = new JPanel();  w1Panel.setLayout(null);
        int l = 5;
        // Slots 0 to 8 get defaults that match each control's initial state. Dividends and
        // insurance increases start at 1 (first item "1"), share rates at 0 (selected or first
        // item "0"), and probabilities at 0.1, as in the text fields. Uf's 0.1 is overwritten by
        // the first WriteArray.
        for( int i=0; i < 9; i++ )
        {
            Uf[i] = 0.1;                    
            BankNames[i] = null;   BankDividends[i] = 1;   BankBankrupt[i] = 0.1;
            ShareNames[i] = null;  ShareProfit[i] = 0;     ShareMin[i] = 0;                  
            ShareAvg[i] = 0;       ShareMax[i] = 0;        ShareBankrupt[i] = 0.1;           
            PyP[i] = 0.1;          RyP[i] = 0.1;           OyP[i] = 0.1;                    
            InsuranceNames[i] = null; InsuranceDisaster[i] = 0.1; InsuranceIncrease[i] = 1;  
         }
        
        wLabel = new JLabel("  Property ");     
        wLabel.setBounds( 15, 5, ParamWidth-200, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        w1Panel.add( wLabel );
        
        // Left = ParamWidth - 170, e.g. 600 for 770; it must be set before Iteration is called
        // below.
        Left = ParamWidth-170;
        wLabel = new JLabel("  Value ");     
        wLabel.setBounds( Left, 5, width, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));

        w1Panel.add( wLabel );
        
        wLabel = new JLabel("Investment type: ");     
        wLabel.setBounds( 25, 33+l, width, height );
        w1Panel.add( wLabel );        

        wLabel = new JLabel("Period (month): ");     
        wLabel.setBounds( 25, 66+l, width, height );
        w1Panel.add( wLabel );
        
        wLabel = new JLabel("Resources: ");     
        wLabel.setBounds( 25, 99+l, width, height );
        w1Panel.add( wLabel );
        
        // Items are added before the listener is attached, so the automatic selection of the first
        // item does not pass through CItemListener or move fc. The selected index becomes InType
        // at Start.
        w2ComboBox = new JComboBox(); 
        w2ComboBox.setBounds( Left, 33+l, width, height );
        w2ComboBox.addItem("Real");
        w2ComboBox.addItem("Prudent");      
        w2ComboBox.addItem("Risky");
        w2ComboBox.addItem("Rich");
        w2ComboBox.addItem("User");
        w2ComboBox.addItemListener(wItemListener);
        w2ComboBox.setName("IType");
        w1Panel.add( w2ComboBox );
        
        // This box has no listener; WriteOneArray and WriteToScroll read the period straight from
        // it, and 12 is preselected.
        w3ComboBox = new JComboBox(); 
        w3ComboBox.setBounds( Left, 66+l, width, height );
        w3ComboBox.addItem("3");
        w3ComboBox.addItem("6");
        w3ComboBox.addItem("12");
        w3ComboBox.setSelectedItem("12");        
        w3ComboBox.setName("w3ComboBox");
        w3ComboBox.setToolTipText("Min: 3; Max: 12");
        w1Panel.add( w3ComboBox );   
        
        // Resources default to 100. WriteArray divides object values by this figure, and Start
        // parses it again.
        w2TextField = new JTextField("100");
        w2TextField.setBounds( Left, 99+l, width, height );
        w2TextField.addFocusListener( wTLFocusListener);
        w2TextField.setToolTipText("Min: 1; Max: 1000000");
        w2TextField.setName("Integer");
        w1Panel.add( w2TextField );
        
        wLabel = new JLabel("Metod : ");     
        wLabel.setBounds( 25, 132+l, width, height );
        w1Panel.add( wLabel );   

        // Mig1 is selected first, and it has no initial points field, so init adds only the
        // Iterations row below.
        w1ComboBox = new JComboBox();
        w1ComboBox.setBounds( Left, 132+l, width, height );
        w1ComboBox.addItem("Mig1");
        w1ComboBox.addItem("Glopt");
        w1ComboBox.addItem("Bayes");
        w1ComboBox.addItemListener(wItemListener);
        w1ComboBox.setName("Method");
        w1Panel.add( w1ComboBox );     
      
        // Subpanel below y 165 that holds the method-specific rows; CItemListener empties and
        // refills it.
        w1IPanel = new JPanel(); w1IPanel.setLayout(null);        
        w1IPanel.setBounds(0, 165, ParamWidth, ParamHeight-165); 
        w1Panel.add( w1IPanel );
        Iteration();   System.out.println(" Added Options");

        // The Utility F panel comes from UtilityPanel; it is added as tab 1 and starts disabled.
        w6Panel = p.getPanel(); System.out.println(" Added Profit f");
        w2Panel = new JPanel(); w2Panel.setLayout(null);
        wLabel = new JLabel("  Bank name ");     
        wLabel.setBounds( 15, 5, ParamWidth-180, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        w2Panel.add( wLabel );
        
        wLabel = new JLabel("  Interest R");     
        wLabel.setBounds( Left+20, 5, width-85, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        wLabel.setToolTipText("Interest rates (%)");
        w2Panel.add( wLabel );     
 
        wLabel = new JLabel("  BP ");     
        wLabel.setBounds( Left+100, 5, width-100, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        wLabel.setToolTipText("Bankruptcy probability");
        w2Panel.add( wLabel );     

        // Bank row i has its name field at index i, a rate combo named BanksD and a bankruptcy
        // field at index i+9. All sit at y = 33*i + 5, so the item listener can recover i.
        for (int i = 1; i < 9; i++) {        
        wLabel = new JLabel(i+".");     
        wLabel.setBounds( 20, (33*i)+l, 15, height );
        w2Panel.add( wLabel );
        
        wBTextField[ i ] = new JTextField();
        wBTextField[ i ].setBounds( 35, (33*i)+l, ParamWidth-200, height );
        wBTextField[ i ].addFocusListener( wTLFocusListener);
        wBTextField[ i ].setToolTipText("Min length: 0; Max length: 40");
        wBTextField[ i ].setName("Name");
        w2Panel.add( wBTextField[ i ] );

        wComboBox = new JComboBox();
        wComboBox.setBounds( Left+20, (33*i)+l, width-85, height );
        // Items 1 to 100 are added before the listener, so item 1 is selected without an event,
        // matching the default BankDividends of 1.
        for (int j = 1; j <= 100; j++) { wComboBox.addItem(""+j); }
        wComboBox.addItemListener(wItemListener); 
        wComboBox.setToolTipText("Min: 1; Max: 100");
        wComboBox.setName("BanksD");
        w2Panel.add( wComboBox );
        
        wBTextField[ i+9 ] = new JTextField("0.1");
        wBTextField[ i+9 ].setBounds( Left+100, (33*i)+l, width-100, height );
        wBTextField[ i+9 ].addFocusListener( wTLFocusListener);
        wBTextField[ i+9 ].setName("Double");
        wBTextField[ i+9 ].setToolTipText("Bankrupt = 1; Min: 0; Max: 1");
        w2Panel.add( wBTextField[ i+9 ] );
                }System.out.println(" Added Banks");

        w3Panel = new JPanel(); w3Panel.setLayout(null);        
        wLabel = new JLabel("  Stock name ");     
        wLabel.setBounds( 15, 5, ParamWidth-515, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        w3Panel.add( wLabel );
        
                wLabel = new JLabel("  Min SR");     //SR: share rate
                wLabel.setBounds( ParamWidth-486, 5, width-98, height );
                wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
                wLabel.setToolTipText("Min shares rate");
                w3Panel.add( wLabel );      

                wLabel = new JLabel("  PyP");     
                wLabel.setBounds( ParamWidth-420, 5, width-110, height );
                wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
                wLabel.setToolTipText("Pessimstic year probability");
                w3Panel.add( wLabel );  
                
                wLabel = new JLabel("  Real SR");     
                wLabel.setBounds( ParamWidth-366, 5, width-98, height );
                wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
                wLabel.setToolTipText("Real shares rate");
                w3Panel.add( wLabel );     
                
                wLabel = new JLabel("  RyP");     
                wLabel.setBounds( ParamWidth-300, 5, width-110, height );
                wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
                wLabel.setToolTipText("Realistic year probability");
                w3Panel.add( wLabel );    
                
                wLabel = new JLabel("  Max SR");     
                wLabel.setBounds( ParamWidth-245, 5, width-100, height );
                wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
                wLabel.setToolTipText("Max shares rate");
                w3Panel.add( wLabel );     
                
                wLabel = new JLabel("  OyP");     
                wLabel.setBounds( ParamWidth-180, 5, width-110, height );
                wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
                wLabel.setToolTipText("Optimistic year probability");
                w3Panel.add( wLabel );    

        wLabel = new JLabel(" Dividend");     
        wLabel.setBounds( Left+44, 5, width-99, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        wLabel.setToolTipText("Share dividend");
        w3Panel.add( wLabel );
        
        wLabel = new JLabel("  BP ");     
        wLabel.setBounds( Left+110, 5, width-110, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        wLabel.setToolTipText("Bankruptcy probability");
        w3Panel.add( wLabel );    

        // Share row i holds a name, the minimum rate with the pessimistic probability, the real
        // rate with the realistic probability, the maximum rate with the optimistic probability, a
        // dividend and the bankruptcy field i+9.
        for (int i = 1; i < 9; i++) {        
        wLabel = new JLabel(i+".");     
        wLabel.setBounds( 20, (33*i)+l, 15, height );
        w3Panel.add( wLabel );
        
        wTextField[ i ] = new JTextField();
        wTextField[ i ].setBounds( 35, (33*i)+l, ParamWidth-535, height );
        wTextField[ i ].setToolTipText("Min length: 0; Max length: 40");
        wTextField[ i ].addFocusListener( wTLFocusListener);
        wTextField[ i ].setName("Name");
        w3Panel.add( wTextField[ i ] );
            wComboBox = new JComboBox();
            wComboBox.setBounds( Left-316, (33*i)+l, width-97, height );
            for (int j = -100; j <= 100; j++) { wComboBox.addItem(""+j); }
            wComboBox.addItemListener(wItemListener); 
            wComboBox.setToolTipText("Min: -100; Max: 100");
            wComboBox.setName("SharesMin");
            // Selecting "0" after the listener is attached sends two item events through
            // CItemListener. Whichever one it handles records 0 for this row, and the pair leaves
            // fc's alternation in step.
            wComboBox.setSelectedItem("0");
            w3Panel.add( wComboBox );  
            
            wPTextField[ i ] = new JTextField("0.1");
            wPTextField[ i ].setBounds( Left-250, (33*i)+l, width-110, height );
            wPTextField[ i ].setToolTipText("Pessimistic = 1; Min: 0; Max: 1");
            wPTextField[ i ].setName("Double");
            wPTextField[ i ].addFocusListener( wTLFocusListener);
            w3Panel.add( wPTextField[ i ] );

            wComboBox = new JComboBox();
            wComboBox.setBounds( Left-196, (33*i)+l, width-97, height );
            for (int j = -100; j <= 100; j++) { wComboBox.addItem(""+j); }
            wComboBox.addItemListener(wItemListener); 
            wComboBox.setToolTipText("Min: -100; Max: 100");
            wComboBox.setName("SharesAvg");
            wComboBox.setSelectedItem("0");
            w3Panel.add( wComboBox );

            wRTextField[ i ] = new JTextField("0.1");
            wRTextField[ i ].setBounds( Left-130, (33*i)+l, width-110, height );
            wRTextField[ i ].setToolTipText("Realistic = 1; Min: 0; Max: 1");
            wRTextField[ i ].setName("Double");
            wRTextField[ i ].addFocusListener( wTLFocusListener);
            w3Panel.add( wRTextField[ i ] );     
            
            wComboBox = new JComboBox();
            wComboBox.setBounds( Left-75, (33*i)+l, width-100, height );
            // SharesMax and SharesP start at item 0 without an event, matching their defaults of
            // 0.
            for (int j = 0; j <= 100; j++) { wComboBox.addItem(""+j); }
            wComboBox.addItemListener(wItemListener); 
            wComboBox.setToolTipText("Min: 0; Max: 100");
            wComboBox.setName("SharesMax");
            w3Panel.add( wComboBox );    
            
            wOTextField[ i ] = new JTextField("0.1");
            wOTextField[ i ].setBounds( Left-10, (33*i)+l, width-110, height );
            wOTextField[ i ].setToolTipText("Optimistic = 1; Min: 0; Max: 1");
            wOTextField[ i ].setName("Double");
            wOTextField[ i ].addFocusListener( wTLFocusListener);
            w3Panel.add( wOTextField[ i ] );
            
            wComboBox = new JComboBox();
            wComboBox.setBounds( Left+44, (33*i)+l, width-99, height );
            for (int j = 0; j <= 100; j++) { wComboBox.addItem(""+j); }
            wComboBox.addItemListener(wItemListener); 
            wComboBox.setToolTipText("Min: 0; Max: 100");
            wComboBox.setName("SharesP");
            w3Panel.add( wComboBox );
            
            wTextField[ i+9 ] = new JTextField("0.1");
            wTextField[ i+9 ].setBounds( Left+110, (33*i)+l, width-110, height );
            wTextField[ i+9 ].setToolTipText("Bankrupt = 1; Min: 0; Max: 1");
            wTextField[ i+9 ].setName("Double");
            wTextField[ i+9 ].addFocusListener( wTLFocusListener);
            w3Panel.add( wTextField[ i+9 ] );
                }System.out.println(" Added Shares");

        w4Panel = new JPanel(); w4Panel.setLayout(null);        
        wLabel = new JLabel("  Object name");     
        wLabel.setBounds( 15, 5, ParamWidth-275, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        w4Panel.add( wLabel );
        
        wLabel = new JLabel("  Object value");     
        wLabel.setBounds( ParamWidth-245, 5, width-70, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        wLabel.setToolTipText("Object value");
        w4Panel.add( wLabel );   
        
        wLabel = new JLabel("  IS/P");     
        wLabel.setBounds( Left+20, 5, width-85, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        wLabel.setToolTipText("Insurance sum/payment");
        w4Panel.add( wLabel );     
 
        wLabel = new JLabel("  DP ");     
        wLabel.setBounds( Left+100, 5, width-100, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        wLabel.setToolTipText("Deprivation probability");
        w4Panel.add( wLabel );     

        // Insurance row i holds a name, an object value (divided by resources in WriteArray), an
        // increase combo named InsuranceA and a deprivation probability.
        for (int i = 1; i < 9; i++) {        
        wLabel = new JLabel(i+".");     
        wLabel.setBounds( 20, (33*i)+l, 15, height );
        w4Panel.add( wLabel );
        
        wITextField[ i ] = new JTextField();
        wITextField[ i ].setBounds( 35, (33*i)+l, ParamWidth-295, height );
        wITextField[ i ].setToolTipText("Min length: 0; Max length: 40");
        wITextField[ i ].addFocusListener( wTLFocusListener);
        wITextField[ i ].setName("Name");
        w4Panel.add( wITextField[ i ] );
        
        wIwTextField[ i ] = new JTextField("1000");
        wIwTextField[ i ].setBounds( ParamWidth-245, (33*i)+l, width-70, height );
        wIwTextField[ i ].addFocusListener( wTLFocusListener);
        wIwTextField[ i ].setToolTipText("Min: 1; Max: 1000000");
        wIwTextField[ i ].setName("Integer");
        w4Panel.add( wIwTextField[ i ] );
        
        wComboBox = new JComboBox();
        wComboBox.setBounds( Left+20, (33*i)+l, width-85, height );
        for (int j = 1; j <= 100; j++) { wComboBox.addItem(""+j); }
        wComboBox.addItemListener(wItemListener); 
        wComboBox.setToolTipText("Min: 1; Max: 100");
        wComboBox.setName("InsuranceA");
        w4Panel.add( wComboBox );
        
        wIdTextField[ i ] = new JTextField("0.1");
        wIdTextField[ i ].setBounds( Left+100, (33*i)+l, width-100, height );
        wIdTextField[ i ].setToolTipText("Deprivation = 1; Min: 0; Max: 1");
        wIdTextField[ i ].setName("Double");
        wIdTextField[ i ].addFocusListener( wTLFocusListener);
        w4Panel.add( wIdTextField[ i ] );

                }System.out.println(" Added Insuranse");

        // The Count tab holds the result table in a scroll pane, a thin progress bar and the three
        // run buttons along the bottom.
        w5Panel = new JPanel(); w5Panel.setLayout(null); 
        
        wLabel = new JLabel("  Name");     
        wLabel.setBounds( 15, 5, ParamWidth-200, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        w5Panel.add( wLabel );
        
        wLabel = new JLabel("  Value");     
        wLabel.setBounds( Left, 5, width, height );
        wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
        
        w5Panel.add( wLabel );
        
        // Three equal button slots span the width less the margins. At 770 wide, LeftWidth is 241,
        // giving 231 pixel buttons at x 25, 266 and 507.
        int LeftWidth = (ParamWidth-45)/3;
        w1Button = new JButton("Start");
        w1Button.setBounds( 25, ParamHeight-60, LeftWidth-10, height );
        w1Button.addActionListener(wBActionListener);
        // Start stays disabled until InNames accepts the inputs on the Count tab.
        w1Button.setEnabled(false);
        w5Panel.add( w1Button );
        
        w2Button = new JButton("Stop");
        w2Button.setBounds( 25+LeftWidth, ParamHeight-60, LeftWidth-10, height );
        w2Button.addActionListener(wBActionListener);
        w2Button.setEnabled(false);
        w5Panel.add( w2Button );
        
        w3Button = new JButton("Graphic");
        w3Button.setBounds( 25+LeftWidth*2, ParamHeight-60, LeftWidth-10, height );
        w3Button.setEnabled(false);
        w3Button.addActionListener(wBActionListener);
        w5Panel.add( w3Button );
            
        // The scroll pane's view is replaced by WriteToScroll at each Start.
        wScrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        wScrollPane.setBounds( 15, 33+l, ParamWidth-35, ParamHeight-110 );
            

            
        wScrollPane.setViewportView(wPanel); 

        w5Panel.add( wScrollPane );
        
        // Handed to each Counter as it is constructed.
        wProgressBar = new JProgressBar();
        wProgressBar.setBounds( 15, ParamHeight-70, ParamWidth-35, 5 );
        wProgressBar.setValue(0);
        w5Panel.add( wProgressBar);  System.out.println(" Added Count");
        
        // The tab order fixes the indexes used elsewhere: 1 for Utility F and 5 for Count.
        wTabbedPane.addTab("Options", w1Panel);
        wTabbedPane.addTab("Utility F", w6Panel);
        wTabbedPane.addTab("Banks", w2Panel);
        wTabbedPane.addTab("Shares", w3Panel);
        wTabbedPane.addTab("Insurance", w4Panel);
        wTabbedPane.addTab("Count", w5Panel);
        wTabbedPane.setEnabledAt(1, false);
        // The change listener is added after all tabs, so the selection change from adding the
        // first tab does not run the Count validation.
        wTabbedPane.addChangeListener(wChangeListener);
        getContentPane().add(wTabbedPane);//Add Tabes to window
        System.out.println("");
        System.out.println("Finished");
       }
}
