/*
 * Holds a stack of same-text tokens up to capacity, tracking only the last one accepted as
 * currentToken plus a count. acceptedText, when set, limits which text is taken. A Token records
 * its Slot, and acceptToken releases the token from that old slot after the new one has taken it.
 */
package nlvm.numberbounce;

import matti.geom.Bounds;
import matti.geom.Point;
import matti.gui.Painter;
import matti.sprite.SpritePanel;

public class Slot {

    SpritePanel parent;
    Bounds area;
    Token currentToken = null;

    int capacity;
    int count;

    String acceptedText = null;

    public boolean acceptToken( Token t ) {
        boolean accepted = false;

        Slot old = t.getSlot();

        // Re-dropping currentToken just snaps it back, and an empty slot takes any token. A
        // non-empty slot takes only tokens with the same text, until count reaches capacity; a
        // full answer slot holding "3" refuses another "3".
        if ( acceptedText == null || acceptedText.equals(t.getText()) ) {
            if ( t == currentToken ) {
                t.setPosition(area.getMinCorner());
                accepted = true;
            } else {
                if ( count == 0 ) {
                    t.setSlot(this);
                    t.setPosition(area.getMinCorner());
                    currentToken = t;
                    count++;
                    accepted = true;
                } else if ( count < capacity && t.getText().equals(currentToken.getText()) ) {
                    t.setSlot(this);
                    t.setPosition(area.getMinCorner());
                    currentToken = t;
                    count++;
                    accepted = true;
                }
            }
        }

        // Release happens only after acceptance and not when returning to the same slot, so a
        // refused drop leaves the token counted where it was.
        if ( accepted && old != null && old != this ) old.releaseToken(t);

        return accepted;
    }

    public boolean containsPoint( Point p ) {
        return area.contains(p);
    }

    public synchronized void drawSlot( Painter g ) {
        g.drawBox(area,false);
    }

    public Token getToken() {
        return currentToken;
    }

    public void releaseToken( Token t ) {
        // assume that t *is* currentToken!
        if ( count > 0 ) {
            count--;
        }
        if ( count <= 0 ) currentToken = null;
    }

    public void setAcceptedText( String okay ) {
        acceptedText = okay;
    }

    public Slot( SpritePanel parent, int capacity, Bounds area ) {
        this.parent = parent;
        currentToken = null;
        this.capacity = capacity;
        count = 0;
        this.area = area;
    }
}
