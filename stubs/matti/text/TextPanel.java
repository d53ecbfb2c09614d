// Stand-in for the matti UI library that the applet is written against.
// Draws its text word-wrapped to its width, the first baseline at the text offset.
package matti.text;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import matti.geom.Offset;
import matti.gui.MComponent;
import matti.gui.MGraphics;

public class TextPanel extends MComponent {
    private String text = "";
    private Offset offset = new Offset(0, 0);

    public TextPanel(Container parent) {
        super(parent);
    }

    public void setTextOffset(Offset offset) {
        this.offset = offset;
    }

    // Only ever called with false: the text is never edited here, so there is nothing to switch off.
    public void setEditable(boolean editable) {
    }

    // n goes where the text says {p0}.
    public void setText(String text, int n) {
        this.text = text.replace("{p0}", "" + n);
        repaint();
    }

    // The lines are set the font's ascent apart.
    public void draw(MGraphics g) {
        FontMetrics metrics = getFontMetrics(getFont());
        int x = (int) offset.x;
        int y = (int) offset.y;
        g.setColor(Color.BLACK);
        g.setFont(getFont());
        String line = "";
        for (String word : text.split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && x + metrics.stringWidth(longer) > pixelWidth - x) {
                g.drawString(line, x, y);
                y += metrics.getAscent();
                longer = word;
            }
            line = longer;
        }
        g.drawString(line, x, y);
    }
}
