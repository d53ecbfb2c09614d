// Stand-in for the matti UI library that the applet is written against.
package matti.sprite;

import matti.gui.Painter;

public interface SpriteContainer {
    void addSprite(Sprite s);

    void removeAllSprites();

    void drawSprites(Painter g);

    // The sprite last pressed, or null.
    Sprite getDragged();
}
