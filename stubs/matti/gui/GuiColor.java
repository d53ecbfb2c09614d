// Stand-in for the matti UI library that the applet is written against.
package matti.gui;

import java.awt.Color;

public class GuiColor extends Color {
    public static final GuiColor RED = new GuiColor(255, 0, 0);
    public static final GuiColor BLUE = new GuiColor(0, 0, 255);

    public GuiColor(int r, int g, int b) {
        super(r, g, b);
    }
}
