/*
 * A draggable sprite carrying one piece of text, drawn in bold at its location over a fixed 5 by 5
 * square shape. It remembers the Slot that last accepted it.
 */
package nlvm.numberbounce;

import matti.geom.Point;
import matti.geom.Polygon;
import matti.gui.GuiColor;
import matti.gui.Painter;
import matti.gui.TextFont;
import matti.sprite.Sprite;
import matti.sprite.SpritePanel;

public class Token extends Sprite {

    String text;
    Slot slot;

    TextFont font;

    public void draw( Painter g ) {
        g.setColor(GuiColor.BLACK);
        g.setFont(font);
        g.drawString(text,getLocation().minus(new Point(1.25,1.25)));
    }

    /**
     * Left empty so no outline is drawn around the token.
     */
    public void drawOutline( Painter g ) {}

    public Slot getSlot() {
        return slot;
    }

    public String getText() {
        // Returns a new String rather than the field itself.
        return new String(text);
    }

    public void setSlot( Slot s ) {
        // Set by Slot.acceptToken; PuzzlePanel reads it to send an unplaced token back.
        slot = s;
    }

    protected void buildShape() {
        Point[] corners = new Point[4];

        corners[0] = new Point(0.0, 0.0);
        corners[1] = new Point(0.0, 5.0);
        corners[2] = new Point(5.0, 5.0);
        corners[3] = new Point(5.0, 0.0);

        shape = new Polygon(corners);
    }

    public Token( SpritePanel parent, String text ) {
        super(parent);

        this.text = text;
        font = new TextFont("TimesRoman",1,25);

        buildShape();
    }

}
