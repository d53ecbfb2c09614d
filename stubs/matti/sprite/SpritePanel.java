// Stand-in for the matti UI library that the applet is written against.
// A world component holding sprites. A press picks the topmost sprite under the pointer and
// raises it; dragging moves it through the panel's DragHandler.
package matti.sprite;

import java.awt.Container;
import java.util.ArrayList;
import matti.drag.handler.DragHandler;
import matti.geom.Bounds;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.MGraphics;
import matti.gui.Painter;
import matti.gui.WorldComponent;

public class SpritePanel extends WorldComponent {
    private final ArrayList<Sprite> sprites = new ArrayList<>();
    protected Sprite dragged;
    protected boolean raiseSelected = true;
    protected DragHandler dragHandler = new DragHandler(this);

    public SpritePanel(Container parent) {
        super(parent);
    }

    public double getScale() {
        return getPixelSize();
    }

    public double getLeft() {
        return minX;
    }

    public double getBottom() {
        return minY;
    }

    public double getTop() {
        return minY + getWorldHeight();
    }

    public void setOrigin(double left, double right, double bottom) {
        setWorldBounds(left, right, bottom);
    }

    public void bringToFront(Sprite s) {
        if (sprites.remove(s)) {
            sprites.add(s);
        }
    }

    // Only ever called with false: sprites never snap here, so there is nothing to switch off.
    public void setSnapping(boolean snapping) {
    }

    // The world bounds b in pixels, x and y the top-left pixel.
    public Rect toScreen(Bounds b) {
        return new Rect(pixelX(b.getMinX()), pixelX(b.getMaxX()), pixelY(b.getMaxY()), pixelY(b.getMinY()));
    }

    public void draw(MGraphics g) {
        draw((Painter) g);
    }

    public void draw(Painter g) {
    }

    public void addSprite(Sprite s) {
        sprites.add(s);
    }

    public void removeAllSprites() {
        sprites.clear();
    }

    public void drawSprites(Painter g) {
        for (Sprite s : sprites) {
            s.draw(g);
        }
    }

    // The sprite last pressed, or null.
    public Sprite getDragged() {
        return dragged;
    }

    public void mousePressed(Point p) {
        dragged = null;
        for (int i = sprites.size() - 1; i >= 0 && dragged == null; i--) {
            if (sprites.get(i).contains(p)) {
                dragged = sprites.get(i);
            }
        }
        if (dragged != null && raiseSelected) {
            bringToFront(dragged);
        }
        dragHandler.start(p);
        repaint();
    }

    public void mouseDragged(Point p) {
        dragHandler.drag(p);
        repaint();
    }

    public void mouseReleased(Point p) {
        repaint();
    }
}
