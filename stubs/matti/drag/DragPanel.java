// Stand-in for the matti UI library that the applet is written against.
package matti.drag;

import java.awt.Container;
import matti.drag.handler.DragHandler;
import matti.gui.MGraphics;
import matti.sprite.Sprite;
import matti.sprite.SpritePanel;

public class DragPanel extends SpritePanel {
    public DragPanel(Container parent) {
        super(parent);
    }

    public void setRaiseSelected(boolean raise) {
        raiseSelected = raise;
    }

    public void setDragHandler(DragHandler handler) {
        dragHandler = handler;
    }

    public DragItem getSelectedItem() {
        return getDragged();
    }

    public void setSelectedItem(DragItem item) {
        dragged = (Sprite) item;
    }

    public void reset() {
        setSelectedItem(null);
    }

    public void clear() {
        removeAllSprites();
    }

    public void addItem(DragItem item) {
        addSprite((Sprite) item);
    }

    public void drawItems(MGraphics g) {
        drawSprites(g);
    }
}
