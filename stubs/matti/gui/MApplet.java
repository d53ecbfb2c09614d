// Stand-in for the matti UI library that the applet is written against.
package matti.gui;

import java.applet.Applet;
import java.awt.Color;
import matti.anim.TickListener;
import matti.anim.Ticker;

public class MApplet extends Applet {
    public int width, height;

    public void init() {
        setLayout(null);
        width = getSize().width;
        height = getSize().height;
        initialize();
    }

    protected void initialize() {
    }

    public Color getDefaultBackground() {
        return getBackground();
    }

    public Ticker startTicker(TickListener listener, int ms) {
        return new Ticker(listener, ms);
    }
}
