// Stand-in for the matti UI library that the applet is written against.
package matti.gui;

import java.awt.Container;

public class Widget extends Container {
    public int widgetWidth;

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        widgetWidth = width;
    }
}
