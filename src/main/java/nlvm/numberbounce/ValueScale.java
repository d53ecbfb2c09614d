/*
 * Draws a number line of 31 ticks from -10 to 20 and chains up to four Bouncer hops along it, head
 * to tail, starting at the zero tick. The sum of the held bouncers' signed values is the total,
 * which is marked on the line and must stay in range for a bouncer to be added or kept. Whenever
 * an earlier hop leaves or turns around, the hops after it are reset to their home positions.
 * advance drives the animation one frame at a time through the held bouncers in order.
 */
package nlvm.numberbounce;

import matti.geom.Bounds;
import matti.geom.Point;
import matti.gui.GuiColor;
import matti.gui.Painter;
import matti.gui.TextFont;
import matti.sprite.SpritePanel;

public class ValueScale {

    SpritePanel parent;
    Bounds bounds;
    TextFont labelFont, valueFont;
    Bounds lineBounds;

    Point[] tickPoints = null;
    Point[] labelPoints = null;
    Bounds[] tickBounds = null;

    double step;
    double tickWidth;

    /**
     * Held bouncers in chain order; entries from bouncerCount onward are null.
     */
    Bouncer bouncers[] = null;
    int bouncerCount = 0;
    /**
     * Tick index of the value 0, so tick i shows value i - 10.
     */
    int zeroOffset = 10;

    final int positionCount = 31;
    int turnIndex;
    int lastIndex;
    boolean moved;

    public boolean addBouncer( Bouncer b ) {
        boolean success = true;
        boolean found = false;

        for ( int ctr = 0; ctr < 4; ctr++ ) {
            if ( b == bouncers[ctr] ) {
                found = true;
            }
        }

        // A bouncer already held is set back at its front point and false is returned.
        if ( !found ) {
            int newTotal = getTotal() + b.getSignedValue();
            // Accepted only for a new total from -9 to 20. For example, total 15 plus 7 gives 22,
            // so the bouncer is placed back at its front point while true is still returned.
            if ( newTotal < positionCount-zeroOffset && newTotal > -zeroOffset ) {
                parent.bringToFront(b);
                bouncers[bouncerCount] = b;
                bouncerCount++;
                // The first hop starts at the zero tick and each later one at its predecessor's
                // back point. At the joint, the predecessor's arrow is hidden and this hop's tail
                // becomes a solid dot.
                if ( bouncerCount == 1 ) {
                    b.setPosition(tickPoints[zeroOffset]);
                } else {
                    b.setPosition(bouncers[bouncerCount-2].getBackPoint());
                    bouncers[bouncerCount-2].setArrowHidden(true);
                    b.setCircleHidden(true);
                }
            } else {
                b.setPosition(b.getFrontPoint());
            }
        } else {
            b.setPosition(b.getFrontPoint());
            success = false;
        }

        return success;
    }

    public boolean advance() {
        boolean more = true;

        // Turns 0 to 3 animate the held bouncers one at a time, moving on when animateStep returns
        // false; moved is true only on the call where a hop finishes.
        if ( turnIndex < 4 ) {
            if ( !bouncers[turnIndex].animateStep() ) {
                moved = true;
                turnIndex++;
            } else {
                moved = false;
            }
        } else {
            // After the fourth hop, idle calls continue as turnIndex climbs from 4 past 20. That
            // takes 17 more calls, and the last resets turnIndex to 0 and returns false.
            moved = false;
            turnIndex++;
        }

        if ( turnIndex > 4 * 5 ) {
            turnIndex = 0;
            more = false;
        }

        return more;
    }

    /**
     * Forgets the bouncers without moving them.
     */
    public void clearBouncers() {
        for ( int ctr = 0 ; ctr < 4 ; ctr++ ) {
            bouncers[ctr] = null;
            bouncerCount = 0;
        }
    }

    public boolean containsPoint( Point p ) {
        return bounds.contains(p);
    }

    public boolean removeBouncer( Bouncer b ) {
        boolean release = true;

        // Reversing b flips its sign. toggleDirection returns false, so this branch always runs
        // and the method always returns false.
        if ( !b.toggleDirection() ) {
            int index = -1;
            for ( int ctr = 0; ctr < 4; ctr++ ) {
                if ( bouncers[ctr] == b ) {
                    index = ctr;
                }
            }

            if ( index > -1 ) {
                // Hops after b are reset home and dropped, leaving b last and the count at
                // index+1.
                for ( int ctr = index+1; ctr < bouncerCount; ctr++ ) {
                    bouncers[ctr].setCircleHidden(false);
                    bouncers[ctr].setArrowHidden(false);
                    bouncers[ctr].resetPosition();
                    bouncers[ctr] = null;
                }
                bouncerCount -= bouncerCount-(index+1);

                // The total is recomputed with b reversed. For example, with +3, +5 and +2 held,
                // removing the +5 drops the +2 and makes it -5, for a total of -2. b stays, now
                // pointing left from the same tail point.
                int total = getTotal();
                // Out of range, b is removed and reset home too, and the new last hop shows its
                // arrow again.
                if ( total >= positionCount-zeroOffset || total < -zeroOffset ) {
                    bouncers[index].setCircleHidden(false);
                    bouncers[index].setArrowHidden(false);
                    bouncers[index].resetPosition();
                    bouncers[index] = null;
                    bouncerCount--;
                    if ( bouncerCount > 0 ) bouncers[bouncerCount-1].setArrowHidden(false);
                    release = false;
                } else {
                    // put the bouncer back at its front point.
                    b.setPosition(b.getFrontPoint());
                    b.setArrowHidden(false);
                    release = false;
                }
            } else {
                // bouncer wasn't being held by the scale, so it didn't make it this far!
                release = false;
            }
        }

        return release;
    }

    public void drawScale( Painter g ) {
        g.setColor(GuiColor.BLACK);
        g.drawRect(lineBounds);
        g.fillRect(lineBounds);

        g.setFont(labelFont);
        int total = getTotal();
        int ctr = 0;
        for ( int val = -zeroOffset; ctr < positionCount; ctr++, val++ ) {
            g.setColor(GuiColor.BLACK);
            g.fillRect(tickBounds[ctr]);
            // Every fifth tick is labelled, except one equal to the total, which is drawn below in
            // the larger font; negatives are red, others blue.
            if ( ctr%5 == 0 && val != total ) {
                if ( val < 0 ) {
                    g.setColor(GuiColor.RED);
                } else {
                    g.setColor(GuiColor.BLUE);
                }
                g.drawString(""+val,labelPoints[ctr]);
            }
        }

        g.setFont(valueFont);
        // Converts the total to a tick index, so total 7 gives 17; totals outside -10..20 get no
        // marker.
        int zeroed = total+zeroOffset;
        if ( zeroed > -1 && zeroed < positionCount ) {
            if ( total < 0 ) {
                g.setColor(GuiColor.RED);
            } else {
                g.setColor(GuiColor.BLUE);
            }
            g.drawString(""+total,labelPoints[zeroed]);
        }
    }

    public double getStep() {
        return step;
    }

    public int getTotal() {
        int total = 0;
        for ( int ctr = 0; ctr < bouncerCount; ctr++ ) {
            // Sums only the held entries, so an empty scale totals 0.
            if ( bouncers[ctr] != null ) total += bouncers[ctr].getSignedValue();
        }
        return total;
    }

    public int getBouncerCount() {
        return bouncerCount;
    }

    public boolean containsBouncer( Bouncer b ) {
        boolean contains = false;
        for ( int ctr = 0; ctr < 4; ctr++ ) {
            if ( bouncers[ctr] == b ) contains = true;
        }
        return contains;
    }

    public boolean hasMoved() {
        return moved;
    }

    public void dropBouncer( Bouncer b ) {
        if ( b != null ) {
            boolean found = false;
            int ctr = 0;
            while ( !found && ctr < 4 ) {
                found = bouncers[ctr] == b;
                if ( !found ) ctr++;
            }

            // Dropping a held bouncer also resets every hop after it. With A, B and C held,
            // dropping B resets B and C, leaves count 1 and shows A's arrow again. A bouncer that
            // is not held is only reset home.
            if ( found ) {
                for ( int rem = ctr; rem < bouncerCount; rem++ ) {
                    bouncers[rem].setCircleHidden(false);
                    bouncers[rem].setArrowHidden(false);
                    bouncers[rem].resetPosition();
                    bouncers[rem] = null;
                }
                bouncerCount -= bouncerCount-ctr;
            } else {
                b.resetPosition();
            }

            if ( bouncerCount > 0 ) bouncers[bouncerCount-1].setArrowHidden(false);
        }
    }

	public ValueScale(SpritePanel parent, Bounds bounds) {
        this.parent = parent;
        this.bounds = bounds;

        // World units per tick, so a width of 300 gives step 10 and puts value 0 at minX + 100.
        step = (bounds.getMaxX()-bounds.getMinX())/(positionCount-1);
        tickWidth = 2.0 * parent.getScale();

        labelFont = new TextFont("TimesRoman",0,18);
        valueFont = new TextFont("TimesRoman",1,22);

        turnIndex = 0;
        lastIndex = -1;
        moved = false;

        bouncers = new Bouncer[4];

        double labelDrop = 14.0;

        // The line and ticks sit labelDrop less than maxY.
        lineBounds = new Bounds(this.bounds.getMinX(),this.bounds.getMaxX(),
                this.bounds.getMaxY()-labelDrop-0.5,this.bounds.getMaxY()-labelDrop);

        // compute the tick points
        tickPoints = new Point[positionCount];
        tickPoints[0] = new Point(this.bounds.getMinX(),this.bounds.getMaxY()-labelDrop);
        for ( int ctr = 1; ctr < positionCount; ctr++ ) {
            tickPoints[ctr] = tickPoints[ctr-1].offset(step, 0.0);
        }

        // compute the text labels points
        labelPoints = new Point[positionCount];
        for ( int ctr = 0; ctr < positionCount; ctr++ ) {
            labelPoints[ctr] = new Point(tickPoints[ctr].x-1.0,tickPoints[ctr].y-4.0);
        }

        // compute the tick mark bounds
        tickBounds = new Bounds[positionCount];
        for ( int ctr = 0; ctr < positionCount; ctr++ ) {
            // Each tick mark is tickWidth wide, ends at its tick point, and is 2 units tall
            // centred on it.
            tickBounds[ctr] = new Bounds(tickPoints[ctr].x-tickWidth,tickPoints[ctr].x,
                    tickPoints[ctr].y-1.0,tickPoints[ctr].y+1.0);
        }
	}

}
