// Stand-in for the matti UI library that the applet is written against.
package matti.gui;

import java.awt.Font;

public class MFont extends Font {
    public MFont(String name, int style, int size) {
        super(name, style, size);
    }
}
