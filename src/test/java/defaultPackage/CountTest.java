/*
 * Runs whole counts through the applet. Each test fills the Banks, Shares and Insurance tabs,
 * picks a method and an iteration count, enters the Count tab and clicks its buttons on the event
 * thread. The count runs on the applet's counter thread, so tests poll it or join it before
 * reading the progress bar, the result labels and the iteration and value vectors. The expected
 * step counts follow the methods: 20 for Mig1 and Bayes with 20 iterations, and 61 for Glopt with
 * 20 iterations, which is 3*20+1.
 */
package defaultPackage;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JFrame;

import lt.allerex.gmj.Point;
import lt.allerex.gmj.tasks.MePortfolio;

import org.junit.Test;

/**
 * AppletTest opens a fresh applet for each test and afterwards stops any counter thread that is
 * still running.
 */
public class CountTest extends AppletTest
{
      /** A bank at 12% and a share with a 5% dividend, counted by Method, then the Count tab. */
      void portfolio(String Method, String Iterations) throws Exception
      { leave(a.wBTextField[1], "Bank");
        select(combo(a.w2Panel, "BanksD", 1), "12");
        leave(a.wTextField[1], "Share");
        select(combo(a.w3Panel, "SharesP", 1), "5");
        select(a.w1ComboBox, Method);
        // The iteration count is typed and the field left, so its focus listener reads and mends
        // the value just as it does for the names.
        leave(a.w1TextField, Iterations);
        // Entering the Count tab rereads all tabs, and Start is enabled only when the input is
        // valid.
        enterCount();
      }

      void click(JButton button) throws Exception
      { edt(button::doClick); }

      /**
       * Polls at most 600 times, 50 ms apart, which is about 30 seconds. The final assert turns a
       * timeout into a failure instead of a hang.
       */
      void until(BooleanSupplier done) throws Exception
      { for (int i = 0; i < 600 && !done.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(done.getAsBoolean()); }

      void awaitEnd() throws Exception
      { a.wCounter.join(60000);
        assertFalse(a.wCounter.isAlive());
        assertEquals("Start", a.w1Button.getText());
        // Tab 1, Utility F, is left out because it stays disabled unless the user type is chosen.
        // Tab 5 is the Count tab itself.
        for (int i : new int[]{0, 2, 3, 4}) assertTrue(a.wTabbedPane.isEnabledAt(i));
      }

      /** Counts to the end and checks the result rows. */
      void count(int Steps) throws Exception
      { click(a.w1Button);
        awaitEnd();
        // The progress bar's maximum is the number of evaluations the method makes.
        assertEquals(Steps, a.wProgressBar.getMaximum());
        assertEquals(Steps, a.wProgressBar.getValue());
        assertEquals(String.valueOf(a.wItVector.lastElement()), a.wALabel[0].getText());
        // The label two places past the asset rows reads 1.0 for the full-gain portfolio further
        // down. The asset rows are percentages and may exceed 100 in total only by rounding, at
        // most 0.01 per row.
        assertTrue(Double.parseDouble(a.wALabel[a.ArrayLength + 2].getText()) > 0);
        double Sum = 0;
        for (int i = 1; i <= a.ArrayLength; i++) Sum += Double.parseDouble(a.wALabel[i].getText());
        assertTrue(Sum <= 100 + 0.01 * a.ArrayLength);
      }

      @Test public void countsWithMig1() throws Exception
      { portfolio("Mig1", "20");
        count(20);
      }

      @Test public void countsWithGloptAndAnInsurance() throws Exception
      { leave(a.wITextField[1], "House");
        // One bank, one share and one insurance make three assets. Glopt evaluates the centre
        // first and then three points per iteration, so 20 iterations give 61 steps.
        portfolio("Glopt", "20");
        count(61);
        assertEquals(3, a.ArrayLength);
      }

      @Test public void countsWithBayes() throws Exception
      { portfolio("Bayes", "20");
        // The initial points field exists only after Bayes is chosen, so it is filled after
        // portfolio and the Count tab is entered again to reread it.
        leave(a.w10TextField, "5");
        enterCount();
        count(20);
      }

      @Test public void pauseHoldsTheCountAndContinueFinishesIt() throws Exception
      { portfolio("Mig1", "100");
        click(a.w1Button);
        // Waiting until Pause is enabled makes sure the next click pauses a count that is already
        // running.
        until(() -> a.w1Button.getText() == "Pause" && a.w1Button.isEnabled());
        click(a.w1Button);
        until(() -> a.w1Button.getText() == "Continue");
        int Value = a.wProgressBar.getValue();
        Thread.sleep(300);
        // While the count is paused the bar must not move for 300 ms, and the pause must land
        // before all 100 steps are done.
        assertEquals(Value, a.wProgressBar.getValue());
        assertTrue(Value < 100);
        click(a.w1Button);
        // Continue takes effect at once, so the label reads Pause without waiting.
        assertEquals("Pause", a.w1Button.getText());
        awaitEnd();
        assertEquals(100, a.wProgressBar.getValue());
      }

      @Test public void stopEndsTheCountRunningOrPaused() throws Exception
      { portfolio("Mig1", "1000");
        click(a.w1Button);
        until(() -> a.wProgressBar.getValue() > 5);
        // w2Button stops the count: fewer than 1000 steps are done and the stop button is disabled
        // again.
        click(a.w2Button);
        awaitEnd();
        assertTrue(a.wProgressBar.getValue() < 1000);
        assertFalse(a.w2Button.isEnabled());

        // A second count on the same applet checks that Stop also ends a paused count.
        click(a.w1Button);
        until(() -> a.w1Button.getText() == "Pause" && a.w1Button.isEnabled());
        click(a.w1Button);
        until(() -> a.w1Button.getText() == "Continue");
        click(a.w2Button);
        awaitEnd();
      }

      @Test public void graphicShowsTheRecordedPointsAndIsReplacedInPlace() throws Exception
      { portfolio("Glopt", "30");
        click(a.w1Button);
        // The graphic button is enabled only once the count has begun.
        until(() -> a.w3Button.isEnabled());
        click(a.w3Button);
        JFrame Frame = a.wGFrame;
        assertEquals("Convergence graphic", Frame.getTitle());
        assertTrue(Frame.isShowing());
        assertSame(a.mGraphics, Frame.getContentPane().getComponent(0));
        awaitEnd();
        // The panel draws the applet's own vector, so points recorded after the frame opened are
        // shown too.
        assertSame(a.wItVector, a.mGraphics.wItVector);
        // The best point, the last recorded, is drawn at its iteration at the top of the y axis.
        MeGraphics g = a.mGraphics;
        BufferedImage Image = new BufferedImage(g.getWidth(), g.getHeight(), BufferedImage.TYPE_INT_RGB);
        edt(() -> g.paint(Image.getGraphics()));
        // Follows MeGraphics: the plot is the width minus 80 wide, starting at Left 50, and scaled
        // by iteration over 91, the steps of 30 Glopt iterations (3*30+1). The best value equals
        // Max, so its Y is Top, 20.
        int X = 50 + (g.getWidth() - 80) * (Integer)a.wItVector.lastElement() / 91;
        assertEquals(Color.red.getRGB(), Image.getRGB(X, 20));

        // Clicking again disposes the old frame and opens a new one with the same bounds.
        click(a.w3Button);
        assertNotSame(Frame, a.wGFrame);
        assertFalse(Frame.isDisplayable());
        assertEquals(Frame.getBounds(), a.wGFrame.getBounds());
      }

      @Test public void factorsPerPeriodFromTheTabs() throws Exception
      { leave(a.wBTextField[1], "Bank");
        select(combo(a.w2Panel, "BanksD", 1), "12");
        select(a.w3ComboBox, "3");
        leave(a.wTextField[1], "Share");
        select(combo(a.w3Panel, "SharesP", 1), "4");
        select(combo(a.w3Panel, "SharesMin", 1), "-8");
        select(combo(a.w3Panel, "SharesAvg", 1), "4");
        select(combo(a.w3Panel, "SharesMax", 1), "20");
        leave(a.wPTextField[1], "0.5"); leave(a.wRTextField[1], "0.5"); leave(a.wOTextField[1], "0.5");
        leave(a.wITextField[1], "House");
        select(combo(a.w4Panel, "InsuranceA", 1), "20");
        leave(a.wIdTextField[1], "0.3");
        enterCount();
        edt(a::WriteOneArray);
        // One entry per asset, in the order bank, share, insurance; the insurance's entry is its
        // typed 0.3.
        assertArrayEquals(new double[]{0.9, 0.9, 0.3}, a.AllBankrupt, 1e-12);
        // 12% a year is 3% a quarter; the share's probabilities add up to 1.5 and are scaled to 1/3 each.
        assertEquals(1.03, a.AllDividends[0], 1e-12);
        // 1 plus the dividend per period, 0.01, plus the mean of the per-period returns -8, 4 and
        // 20 divided by 4, which are -0.02, 0.01 and 0.05.
        assertEquals(1 + 0.01 + (-0.02 + 0.01 + 0.05) / 3, a.AllDividends[1], 1e-12);
        // The insurance's factor is the chosen 20, unchanged.
        assertEquals(20, a.AllDividends[2], 0);
        assertEquals(10, a.ObjectValue[0], 0);
      }

      @Test public void utilityOfAKnownPortfolioWithTheUserCurve() throws Exception
      { leave(a.wBTextField[1], "Bank");
        select(combo(a.w2Panel, "BanksD", 1), "8");
        leave(a.wBTextField[10], "0");
        select(a.w2ComboBox, "User");
        String[] Curve = {"0.3", "0.5", "0.6", "0.7", "0.75", "0.8", "0.85", "0.9", "0.95"};
        for (int i = 0; i < 9; i++) leave(a.p.getPanelTextFields()[i], Curve[i]);
        enterCount();
        // The nine points are resampled onto the yk breakpoints, e.g. Uf[1] = 0.75*0.3 + 0.25*0.5.
        assertArrayEquals(new double[]{0, 0.35, 0.55, 0.675, 0.75, 0.8125, 0.875, 0.9375, 1}, a.Uf, 1e-12);
        edt(() -> { a.WriteOneArray(); a.WriteToScroll(); });
        MePortfolio task = new MePortfolio();
        // The task is built by hand with the applet's arrays, so f can be called directly on the
        // test thread.
        task.domain().CreateArray(a.ArrayLength);
        task.setParameters(a.Iterations, 4, 100, a.AllBankrupt, a.AllDividends, a.wProgressBar, a.wALabel, a.wTabbedPane, a.w1Button, a.w2Button,
                           a.BankLength, a.ShareLength, a.InsuranceLength, a.ObjectValue, "Mig1", a.Uf);
        // The test thread itself stands as the counter thread.
        task.CounterPoint(Thread.currentThread());
        task.Data(new Vector(), new Vector());
        // 8% on half the resources is a gain of 0.04, the fifth breakpoint: Uf[4].
        assertEquals(-0.75, task.f(new Point(new double[]{0.5})), 1e-9);
        // 0.024 lies 40% of the way from Uf[2] to Uf[3]: the point's own 0.6, though it does not beat the best.
        assertEquals(-0.6, task.f(new Point(new double[]{0.3})), 1e-9);
        // Weights above 1 are scaled down to 1: the whole gain 0.08, utility 1.
        assertEquals(-1, task.f(new Point(new double[]{1.6})), 1e-9);
        // The labels show the best of the three calls: iteration 3, the whole allocation as 100
        // percent, resources of 100 grown to 108, and utility 1.
        assertEquals("3", a.wALabel[0].getText());
        assertEquals("100.0", a.wALabel[1].getText());
        assertEquals("108.0", a.wALabel[2].getText());
        assertEquals("1.0", a.wALabel[3].getText());
      }
}
