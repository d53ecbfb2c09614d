// Stand-in for the matti UI library that the applet is written against.
// A component made with a parent is added to it. It paints its background, then draw(MGraphics),
// then its children, and runs setupComponent once, when it first gets its bounds.
package matti.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;

public class MComponent extends Widget {
    public int pixelWidth, pixelHeight;
    // The world bounds that WorldComponent sets; without them a world unit is a pixel, y up.
    protected double minX, maxX, minY;
    private boolean setUp;

    public MComponent(Container parent) {
        if (parent != null) {
            parent.add(this);
        }
    }

    double scale() {
        return maxX > minX && pixelWidth > 0 ? (maxX - minX) / pixelWidth : 1;
    }

    protected double pixelX(double x) {
        return (x - minX) / scale();
    }

    protected double pixelY(double y) {
        return pixelHeight - (y - minY) / scale();
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        pixelWidth = width;
        pixelHeight = height;
        if (!setUp && width > 0 && height > 0) {
            setUp = true;
            setupComponent();
        }
    }

    protected void setupComponent() {
    }

    public void draw(MGraphics g) {
    }

    public void paint(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.BLACK);
        draw(new MGraphics(g, this));
        super.paint(g);
    }

    public int getPixelWidth() {
        return pixelWidth;
    }

    public void setShown(boolean shown) {
        setVisible(shown);
    }

    public void redraw() {
        repaint();
    }

    public void setBackgroundColor(Color color) {
        setBackground(color);
    }

    public Color getBackgroundColor() {
        return getBackground();
    }
}
