// Stand-in for the matti UI library that the applet is written against.
package matti.gui;

import java.awt.Container;

public class TextPane extends MLabel {
    public TextPane(Container parent, String text) {
        super(parent, text);
    }

    public void place(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }
}
