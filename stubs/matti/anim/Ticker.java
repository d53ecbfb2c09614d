// Stand-in for the matti UI library that the applet is written against.
// Calls its listener every ms milliseconds on the AWT event thread until stop().
package matti.anim;

import javax.swing.Timer;

public class Ticker {
    private final Timer timer;

    public Ticker(TickListener listener, int ms) {
        timer = new Timer(ms, e -> listener.onAnimationEnd(this));
        timer.start();
    }

    public void stop() {
        timer.stop();
    }
}
