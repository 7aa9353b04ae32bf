package defaultPackage;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Hosts the applet through the applet host stand-in, as the README's start command does.
 */
public abstract class AppletTest
{
      AppletViewer host;
      Interface a;

      @Before public void open() throws Exception
      { edt(() -> { host = new AppletViewer(770, 350); host.setVisible(true); }); a = host.wApplet; }

      @After public void close() throws Exception
      { if (a.wCounter != null) { a.wCounter.stop(); a.wCounter.join(5000); }
        edt(() -> { host.dispose(); if (a.wGFrame != null) a.wGFrame.dispose(); }); }

      void edt(Runnable r) throws Exception
      { SwingUtilities.invokeAndWait(r); }

      /** Types text into a field and leaves it, as the user does; returns what the field holds then. */
      String leave(JTextField field, String text) throws Exception
      { edt(() -> { field.setText(text); for (FocusListener l : field.getFocusListeners()) l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST)); });
        return field.getText(); }

      /** The combo box of the given name in row 1..8 of a tab. */
      JComboBox combo(JPanel panel, String name, int row)
      { for (Component c : panel.getComponents())
            if (c instanceof JComboBox && name.equals(c.getName()) && c.getY()/33 == row) return (JComboBox)c;
        return null; }

      void select(JComboBox box, String item) throws Exception
      { edt(() -> box.setSelectedItem(item)); }

      /** Leaves the Count tab if it is shown and enters it again, which rereads all tabs. */
      void enterCount() throws Exception
      { edt(() -> { a.wTabbedPane.setSelectedIndex(0); a.wTabbedPane.setSelectedIndex(5); }); }

      String status()
      { return host.wStatus.getText(); }
}
