// Stand-in for the matti UI library that the applet is written against.
// A shape on a SpritePanel. Its location is the centre of its shape.
package matti.sprite;

import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import matti.drag.DragItem;
import matti.geom.Bounds;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.Painter;

public abstract class Sprite implements DragItem {
    protected Polygon shape;
    private final SpritePanel owner;
    private Point location = new Point(0, 0);
    private boolean movable = true;

    public Sprite(SpritePanel owner) {
        this.owner = owner;
    }

    protected abstract void buildShape();

    public abstract void draw(Painter g);

    public SpritePanel getOwner() {
        return owner;
    }

    public Point getLocation() {
        return new Point(location);
    }

    public void setPosition(Point p) {
        location = new Point(p);
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    // A drag moves the location with the pointer, never through setPosition.
    public void moveBy(Point delta) {
        if (movable) {
            location.translate(delta);
        }
    }

    // The shape, its box centred on the location.
    private Path2D placed() {
        Path2D.Double path = new Path2D.Double();
        path.moveTo(shape.points[0].x, shape.points[0].y);
        for (int i = 1; i < shape.count; i++) {
            path.lineTo(shape.points[i].x, shape.points[i].y);
        }
        path.closePath();
        Rectangle2D box = path.getBounds2D();
        path.transform(AffineTransform.getTranslateInstance(location.x - box.getCenterX(), location.y - box.getCenterY()));
        return path;
    }

    public Bounds getBoundingBox() {
        Rectangle2D box = placed().getBounds2D();
        return new Bounds(box.getMinX(), box.getMaxX(), box.getMinY(), box.getMaxY());
    }

    public boolean contains(Point p) {
        return placed().contains(p.x, p.y);
    }
}
