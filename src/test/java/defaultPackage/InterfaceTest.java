/*
 * Checks the applet's input tabs without counting: the six tabs and when Utility F is enabled, the
 * field that only Bayes has, and how leaving a field mends an out-of-range value or marks a bad
 * one with a status message. It also checks when entering the Count tab enables Start. Each test
 * starts on a fresh applet from AppletTest and acts through the event thread.
 */
package defaultPackage;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

public class InterfaceTest extends AppletTest
{
      @Test public void opensWithSixTabsAndUtilityDisabled()
      { String[] Titles = {"Options", "Utility F", "Banks", "Shares", "Insurance", "Count"};
        assertEquals(6, a.wTabbedPane.getTabCount());
        for (int i = 0; i < 6; i++) assertEquals(Titles[i], a.wTabbedPane.getTitleAt(i));
        // Utility F stays disabled until the user type is chosen.
        assertFalse(a.wTabbedPane.isEnabledAt(1));
        assertEquals(9, a.p.getPanelTextFields().length);
        assertTrue(host.isShowing() && a.isShowing() && host.wStatus.isShowing());
      }

      @Test public void userTypeEnablesUtilityTabAndOtherTypesDisableIt() throws Exception
      { select(a.w2ComboBox, "User");
        assertTrue(a.wTabbedPane.isEnabledAt(1));
        select(a.w2ComboBox, "Rich");
        assertFalse(a.wTabbedPane.isEnabledAt(1));
      }

      @Test public void bayesAddsInitialPointsField() throws Exception
      { select(a.w1ComboBox, "Bayes");
        // Choosing Bayes adds the field, holding 10, to w1IPanel. Another method removes it, sets
        // the field to null and leaves two components in the panel.
        assertNotNull(a.w10TextField);
        assertSame(a.w1IPanel, a.w10TextField.getParent());
        assertEquals("10", a.w10TextField.getText());
        select(a.w1ComboBox, "Glopt");
        assertNull(a.w10TextField);
        assertEquals(2, a.w1IPanel.getComponentCount());
      }

      @Test public void leavingFieldsMendsOrMarksThem() throws Exception
      { Color White = new Color(255,255,255);
        // An empty probability becomes 0.1, a negative one loses its sign and one above 1 becomes
        // 1.0. Text that is not a number is kept, with a status message and a non-white background
        // until a valid value replaces it.
        assertEquals("0.1", leave(a.wBTextField[10], ""));
        assertEquals("0.3", leave(a.wPTextField[2], "-0.3"));
        assertEquals("1.0", leave(a.wIdTextField[3], "2.5"));
        assertEquals("abc", leave(a.wTextField[11], "abc"));
        assertEquals("Error: It's not floating point value!", status());
        assertNotEquals(White, a.wTextField[11].getBackground());
        assertEquals("0.5", leave(a.wTextField[11], "0.5"));
        assertEquals(White, a.wTextField[11].getBackground());

        // Number fields: empty and 0 become 1, negatives lose their sign and values above 1000000
        // are capped at 1000000.
        assertEquals("1", leave(a.w2TextField, ""));
        assertEquals("1", leave(a.w1TextField, "0"));
        assertEquals("5", leave(a.wIwTextField[1], "-5"));
        assertEquals("1000000", leave(a.w2TextField, "2000000"));
        assertEquals("12x", leave(a.w2TextField, "12x"));
        assertEquals("Error: It's not number value or to large!", status());
        assertNotEquals(White, a.w2TextField.getBackground());

        String Long = "Bank of the fifty characters long name 0123456789";
        // Names are cut to 40 characters.
        assertEquals(Long.substring(0, 40), leave(a.wBTextField[1], Long));
      }

      @Test public void countTabEnablesStartOnlyForValidInput() throws Exception
      { enterCount();
        // Start needs at least one named asset.
        assertFalse("no name", a.w1Button.isEnabled());
        leave(a.wBTextField[1], "Bank");
        enterCount();
        assertTrue("one bank", a.w1Button.isEnabled());
        assertEquals("Start", a.w1Button.getText());
        leave(a.wBTextField[10], "x");
        enterCount();
        assertFalse("probability not a number", a.w1Button.isEnabled());
        leave(a.wBTextField[10], "0.2");
        select(a.w2ComboBox, "User");
        // 0.9 at 10% lies above the default 0.2 at 20%, so the curve falls.
        leave(a.p.getPanelTextFields()[0], "0.9");
        enterCount();
        assertFalse("falling curve", a.w1Button.isEnabled());
      }

      @Test public void flatCurveShowsMonotonicMessage() throws Exception
      { leave(a.wTextField[1], "Share");
        enterCount();
        // No status message is shown before the curve is made flat.
        assertEquals("", status());
        for (int i = 0; i < 9; i++) leave(a.p.getPanelTextFields()[i], "0.5");
        enterCount();
        assertEquals("Utility function must be monotonic", status());
        assertTrue("a flat curve does not fall", a.w1Button.isEnabled());
      }
}
