// Stand-in for the matti UI library that the applet is written against.
// Moves the panel's pressed sprite with the pointer.
package matti.drag.handler;

import matti.geom.Point;
import matti.sprite.Sprite;
import matti.sprite.SpritePanel;

public class DragHandler {
    private final SpritePanel panel;
    private Point last;

    public DragHandler(SpritePanel panel) {
        this.panel = panel;
    }

    public void start(Point p) {
        last = p;
    }

    public void drag(Point p) {
        Sprite s = panel.getDragged();
        if (s != null) {
            s.moveBy(p.minus(last));
        }
        last = p;
    }
}
