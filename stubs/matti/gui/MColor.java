// Stand-in for the matti UI library that the applet is written against.
package matti.gui;

import java.awt.Color;

public class MColor extends Color {
    public static final MColor BLACK = new MColor(0, 0, 0);
    public static final MColor RED = new MColor(255, 0, 0);
    public static final MColor GRAY = new MColor(128, 128, 128);
    public static final MColor PINK = new MColor(255, 175, 175);

    public MColor(int r, int g, int b) {
        super(r, g, b);
    }
}
