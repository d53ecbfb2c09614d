// Stand-in for the browser that hosts the applet: a window holding the applet class named on the
// command line at 640x500, then init() and start(); closing the window ends the program.
package viewer;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletViewer {
    public static Applet open(String className) throws Exception {
        // No AppletStub is set, so getParameter throws here, unlike in a browser.
        Applet applet = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
        EventQueue.invokeAndWait(() -> {
            Frame frame = new Frame(className);
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            applet.setPreferredSize(new Dimension(640, 500));
            frame.add(applet);
            frame.pack();
            applet.init();
            frame.setVisible(true);
            applet.start();
        });
        return applet;
    }

    public static void main(String[] args) throws Exception {
        open(args[0]);
    }
}
