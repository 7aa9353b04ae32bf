package test;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The "Utility F" tab: the user's utility at 10%, 20%, ..., 90% of the range of returns. The ends
 * are fixed at 0 and 1, so the default curve rises from 0.1 to 0.9.
 */
public class UtilityPanel
{
      int width = 150;
      int height = 28;

      JPanel wPanel = new JPanel();
      JTextField [] wUTextField = new JTextField[9];

      public UtilityPanel()
      {
        wPanel.setLayout(null);
        JLabel wLabel;
        // Two columns of rows 33 pixels apart: 10% to 50% on the left, 60% to 90% on the right.
        for (int c = 0; c < 2; c++) {
            wLabel = new JLabel("  Part of the range ");
            wLabel.setBounds( 15+375*c, 5, width+30, height );
            wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
            wPanel.add( wLabel );

            wLabel = new JLabel("  Utility ");
            wLabel.setBounds( 205+375*c, 5, width, height );
            wLabel.setOpaque(true); wLabel.setBackground(new Color(161,161,161)); wLabel.setForeground(new Color(66,75,145));
            wPanel.add( wLabel );
        }
        for (int i = 0; i < 9; i++) {
            int x = 375*(i/5), y = 33*(i%5+1)+5;
            wLabel = new JLabel((i+1)*10+" %");
            wLabel.setBounds( 25+x, y, width, height );
            wPanel.add( wLabel );

            wUTextField[ i ] = new JTextField("0."+(i+1));
            wUTextField[ i ].setBounds( 205+x, y, width, height );
            wUTextField[ i ].setToolTipText("Min: 0; Max: 1");
            wPanel.add( wUTextField[ i ] );
        }
      }

      public JPanel getPanel()
      { return wPanel; }

      public JTextField[] getPanelTextFields()
      { return wUTextField; }
}
