// Stand-in for the matti UI library that the applet is written against.
package matti.gui;

import java.awt.Cursor;

public class MCursor extends Cursor {
    public static final MCursor DEFAULT = new MCursor(DEFAULT_CURSOR);
    public static final MCursor TEXT = new MCursor(TEXT_CURSOR);
    public static final MCursor HAND = new MCursor(HAND_CURSOR);

    public MCursor(int type) {
        super(type);
    }
}
