// Stand-in for the matti UI library that the applet is written against.
package matti.geom;

public class Polygon {
    public final Point[] points;
    public final int count;

    public Polygon(Point[] points, int count) {
        this.points = points;
        this.count = count;
    }

    public Polygon(Point[] points) {
        this(points, points.length);
    }
}
