// Stand-in for the matti UI library that the applet is written against.
// World coordinates: x right, y up, (minX, minY) at the bottom-left pixel. Its AWT mouse events
// arrive as mousePressed, mouseDragged and mouseReleased at world points.
package matti.gui;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import matti.geom.PixelRect;
import matti.geom.Point;
import matti.geom.Rect;

public class WorldComponent extends MComponent {
    public WorldComponent(Container parent) {
        super(parent);
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                WorldComponent.this.mousePressed(toWorld(e));
            }

            public void mouseDragged(MouseEvent e) {
                WorldComponent.this.mouseDragged(toWorld(e));
            }

            public void mouseReleased(MouseEvent e) {
                WorldComponent.this.mouseReleased(toWorld(e));
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    private Point toWorld(MouseEvent e) {
        return toWorld(new PixelRect(e.getX(), e.getY(), 0, 0)).getMinCorner();
    }

    public void setWorldBounds(double minX, double maxX, double minY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
    }

    // World units a pixel.
    public double getPixelSize() {
        return scale();
    }

    public double getWorldHeight() {
        return pixelHeight * scale();
    }

    public Rect toWorld(PixelRect r) {
        double s = scale();
        return new Rect(minX + r.x * s, minX + (r.x + r.width) * s,
                minY + (pixelHeight - r.y - r.height) * s, minY + (pixelHeight - r.y) * s);
    }

    public void mousePressed(Point p) {
    }

    public void mouseDragged(Point p) {
    }

    public void mouseReleased(Point p) {
    }
}
