// Stand-in for the matti UI library that the applet is written against.
// Draws world shapes on an AWT Graphics, mapped to the pixels of the component being painted.
package matti.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import matti.geom.Bounds;
import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;

public class Painter {
    protected Graphics2D g;
    private final MComponent component;

    Painter(Graphics g, MComponent component) {
        this.g = (Graphics2D) g;
        this.component = component;
    }

    private int px(double x) {
        return (int) Math.round(component.pixelX(x));
    }

    private int py(double y) {
        return (int) Math.round(component.pixelY(y));
    }

    private Rectangle pixels(Bounds b) {
        return new Rectangle(px(b.getMinX()), py(b.getMaxY()),
                px(b.getMaxX()) - px(b.getMinX()), py(b.getMinY()) - py(b.getMaxY()));
    }

    private Ellipse2D circle(Circle c) {
        double r = c.radius / component.scale();
        return new Ellipse2D.Double(component.pixelX(c.center.x) - r, component.pixelY(c.center.y) - r, 2 * r, 2 * r);
    }

    public void setColor(Color color) {
        g.setColor(color);
    }

    public void setFont(Font font) {
        g.setFont(font);
    }

    // An outline keeps to the pixels of the box: AWT's runs one pixel past its width and height.
    public void drawRect(Bounds b) {
        Rectangle r = pixels(b);
        g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }

    public void fillRect(Bounds b) {
        g.fill(pixels(b));
    }

    public void drawBox(Bounds b, boolean raised) {
        Rectangle r = pixels(b);
        g.draw3DRect(r.x, r.y, r.width - 1, r.height - 1, raised);
    }

    // The baseline-left of the text goes at p.
    public void drawString(String text, Point p) {
        g.drawString(text, px(p.x), py(p.y));
    }

    // r is in pixels, as toScreen gives it; the angles are radians, counted as AWT counts degrees.
    public void drawArc(Rect r, double start, double extent) {
        g.draw(new Arc2D.Double(r.x, r.y, r.width, r.height, Math.toDegrees(start), Math.toDegrees(extent), Arc2D.OPEN));
    }

    public void fillCircle(Circle c) {
        g.fill(circle(c));
    }

    public void drawCircle(Circle c) {
        g.draw(circle(c));
    }

    public void fillPolygon(Polygon p) {
        java.awt.Polygon polygon = new java.awt.Polygon();
        for (int i = 0; i < p.count; i++) {
            polygon.addPoint(px(p.points[i].x), py(p.points[i].y));
        }
        g.fillPolygon(polygon);
    }
}
