package defaultPackage;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Panel of the "Convergence graphic" window: the best U(x) so far (wFVector) against the
 * iteration at which it was found (wItVector), the x axis running from 0 to Iterations.
 */
public class MeGraphics extends JPanel
{
      static private final long serialVersionUID = 1L;

      int Iterations;
      Vector wItVector, wFVector;

      public MeGraphics(int Iterations, Vector wItVector, Vector wFVector)
      { this.Iterations=Iterations; this.wItVector=wItVector; this.wFVector=wFVector; setBackground(Color.white); }

      public void setIterations(int Iterations)
      { this.Iterations=Iterations; repaint(); }

      public void paintComponent(Graphics g)
      { super.paintComponent(g);
        // The counter thread adds to both vectors, so they are copied and only whole pairs drawn.
        Object[] It = wItVector.toArray(), F = wFVector.toArray();
        int n = Math.min(It.length, F.length);
        // The y axis runs from 0 to the best U(x), which is the last value.
        double Max = 1;
        if (n > 0 && ((Double)F[n-1]).doubleValue() > 0) Max = ((Double)F[n-1]).doubleValue();
        int Left = 50, Top = 20, W = getWidth()-Left-30, H = getHeight()-Top-40;
        g.setColor(Color.black);
        g.drawLine(Left, Top, Left, Top+H);
        g.drawLine(Left, Top+H, Left+W, Top+H);
        g.drawString("U(x)", 5, Top+5);
        g.drawString(String.valueOf(Math.round(Max*10000)/10000.), 5, Top+20);
        g.drawString("0", Left-10, Top+H+15);
        g.drawString("Iteration", Left+W/2-20, Top+H+30);
        g.drawString(String.valueOf(Iterations), Left+W-20, Top+H+15);
        g.setColor(Color.red);
        // Each best value holds until the next one is found, so the curve goes in steps.
        int X0 = 0, Y0 = 0;
        for (int i = 0; i < n; i++) {
            int X = Left + (int)((long)W*((Integer)It[i]).intValue()/Math.max(Iterations, 1));
            int Y = Top + H - (int)(H*((Double)F[i]).doubleValue()/Max);
            if (i > 0) { g.drawLine(X0, Y0, X, Y0); g.drawLine(X, Y0, X, Y); }
            g.fillOval(X-2, Y-2, 5, 5);
            X0 = X; Y0 = Y;
        }
      }
}
