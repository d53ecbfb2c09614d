// Stand-in for the matti UI library that the applet is written against.
package matti.geom;

public class Circle {
    public final Point center;
    public final double radius;

    public Circle(Point center, double radius) {
        this.center = center;
        this.radius = radius;
    }
}
