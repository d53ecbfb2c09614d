// Stand-in for the matti UI library that the applet is written against.
// A rectangle in pixels: x, y its top-left pixel.
package matti.geom;

public class PixelRect extends Rect {
    public PixelRect(double x, double y, double width, double height) {
        super(x, x + width, y, y + height);
    }
}
