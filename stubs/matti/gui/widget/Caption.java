// Stand-in for the matti UI library that the applet is written against.
package matti.gui.widget;

import java.awt.Font;
import matti.gui.MLabel;

public class Caption extends MLabel {
    public Caption(String text) {
        super(null, text);
    }

    public void setRect(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public void setCaptionFont(Font font) {
        setFont(font);
    }
}
