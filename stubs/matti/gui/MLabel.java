// Stand-in for the matti UI library that the applet is written against.
// Draws its text on one line, centred in its bounds.
package matti.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;

public class MLabel extends MComponent {
    private String text;
    private Color textColor = Color.BLACK;

    public MLabel(Container parent, String text) {
        super(parent);
        this.text = text;
    }

    public void setTextColor(Color color) {
        textColor = color;
    }

    public void draw(MGraphics g) {
        FontMetrics metrics = getFontMetrics(getFont());
        g.setColor(textColor);
        g.setFont(getFont());
        g.drawString(text, (pixelWidth - metrics.stringWidth(text)) / 2,
                (pixelHeight - metrics.getHeight()) / 2 + metrics.getAscent());
    }
}
