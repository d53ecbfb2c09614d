// Stand-in for the matti UI library that the applet is written against.
package matti.geom;

public class Bounds {
    double minX, maxX, minY, maxY;

    public Bounds(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    public Bounds(Point min, Point max) {
        this(min.x, max.x, min.y, max.y);
    }

    public double getMinX() {
        return minX;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getMinY() {
        return minY;
    }

    public double getMaxY() {
        return maxY;
    }

    public Point getMinCorner() {
        return new Point(minX, minY);
    }

    public boolean contains(Point p) {
        return p.x >= minX && p.x <= maxX && p.y >= minY && p.y <= maxY;
    }
}
