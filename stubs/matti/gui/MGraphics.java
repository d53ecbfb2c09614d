// Stand-in for the matti UI library that the applet is written against.
package matti.gui;

import java.awt.Graphics;
import matti.geom.Rect;

public class MGraphics extends Painter {
    MGraphics(Graphics g, MComponent component) {
        super(g, component);
    }

    // x and y are pixels, as AWT takes them.
    public void drawString(String text, int x, int y) {
        g.drawString(text, x, y);
    }

    public void draw3DRect(Rect r, boolean raised) {
        drawBox(r, raised);
    }
}
