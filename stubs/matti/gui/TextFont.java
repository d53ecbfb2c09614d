// Stand-in for the matti UI library that the applet is written against.
package matti.gui;

import java.awt.Font;

public class TextFont extends Font {
    public TextFont(String name, int style, int size) {
        super(name, style, size);
    }
}
