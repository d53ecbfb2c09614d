// Stand-in for the matti UI library that the applet is written against.
package matti.drag;

public interface DragItem {
    void setMovable(boolean movable);
}
