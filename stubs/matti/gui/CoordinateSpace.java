// Stand-in for the matti UI library that the applet is written against.
package matti.gui;

import matti.geom.Bounds;
import matti.geom.Rect;

public interface CoordinateSpace {
    // The world bounds b in pixels, x and y the top-left pixel.
    Rect toScreen(Bounds b);
}
