// Stand-in for the matti UI library that the applet is written against.
package matti.geom;

public class Point {
    public double x, y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point p) {
        this(p.x, p.y);
    }

    public Point plus(Point p) {
        return new Point(x + p.x, y + p.y);
    }

    public Point minus(Point p) {
        return new Point(x - p.x, y - p.y);
    }

    public Point offset(double dx, double dy) {
        return new Point(x + dx, y + dy);
    }

    public void translate(Point p) {
        x += p.x;
        y += p.y;
    }
}
