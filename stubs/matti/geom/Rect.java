// Stand-in for the matti UI library that the applet is written against.
// x and y are the smaller corner: the bottom-left in world coordinates, the top-left in pixels.
package matti.geom;

public class Rect extends Bounds {
    public double x, y, width, height;

    public Rect(double left, double right, double bottom, double top) {
        super(left, right, bottom, top);
        x = left;
        y = bottom;
        width = right - left;
        height = top - bottom;
    }

    public double getLeft() {
        return minX;
    }

    public double getRight() {
        return maxX;
    }

    public double getBottom() {
        return minY;
    }

    public double getTop() {
        return maxY;
    }

    public Rect offset(Point p) {
        return new Rect(minX + p.x, maxX + p.x, minY + p.y, maxY + p.y);
    }

    public Rect grow(double d) {
        return grow(d, d);
    }

    public Rect grow(double dx, double dy) {
        return new Rect(minX - dx, maxX + dx, minY - dy, maxY + dy);
    }
}
