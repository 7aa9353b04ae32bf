package defaultPackage;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Stand-in for the browser's applet host, which can no longer be had: a window holding the applet
 * with a status line under it. It does the host's part and no more: the AppletStub gives the width
 * and height parameters, the AppletContext shows showStatus messages in the status line, and the
 * applet gets init() and start(). Start: java -cp target/classes stubs/defaultPackage/AppletViewer.java [width height]
 */
@SuppressWarnings("removal")
public class AppletViewer extends JFrame implements InvocationHandler
{
      static private final long serialVersionUID = 1L;

      int ParamWidth, ParamHeight;
      Interface wApplet = new Interface();
      JLabel wStatus = new JLabel();

      AppletViewer(int ParamWidth, int ParamHeight)
      {
        super("Interface");
        this.ParamWidth = ParamWidth; this.ParamHeight = ParamHeight;
        // One proxy is both the applet's stub and its context; invoke answers the members called.
        wApplet.setStub((AppletStub)Proxy.newProxyInstance(AppletStub.class.getClassLoader(), new Class<?>[]{AppletStub.class, AppletContext.class}, this));
        wApplet.setPreferredSize(new Dimension(ParamWidth, ParamHeight));
        wStatus.setPreferredSize(new Dimension(ParamWidth, 20));
        getContentPane().add(wApplet, BorderLayout.CENTER);
        getContentPane().add(wStatus, BorderLayout.SOUTH);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        wApplet.init();
        wApplet.start();
        pack();
      }

      public Object invoke(Object proxy, Method m, Object[] a)
      {
        if (m.getName().equals("getParameter") && a[0].equals("width")) return String.valueOf(ParamWidth);
        if (m.getName().equals("getParameter") && a[0].equals("height")) return String.valueOf(ParamHeight);
        if (m.getName().equals("getAppletContext")) return proxy;
        if (m.getName().equals("showStatus")) wStatus.setText((String)a[0]);
        return null;
      }

      public static void main(String[] args)
      {
        int w = 770, h = 350;
        if (args.length == 2) { w = Integer.parseInt(args[0]); h = Integer.parseInt(args[1]); }
        new AppletViewer(w, h).setVisible(true);
      }
}
