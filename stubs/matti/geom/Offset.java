// Stand-in for the matti UI library that the applet is written against.
package matti.geom;

public class Offset extends Point {
    public Offset(double dx, double dy) {
        super(dx, dy);
    }
}
