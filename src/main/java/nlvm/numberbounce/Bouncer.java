/*
 * Draws and animates one signed hop on a number line. The hop is a sprite whose width is value
 * times spacing, drawn as an arc with a dot at its tail and an arrow at its head. It points right
 * (counted as positive) or left (counted as negative). setPosition anchors the tail at a given
 * point and derives the front and back points from it, which ValueScale uses to chain hops end to
 * end. animateStep moves a ball along an elliptical path from front to back, one step per call,
 * and draw shows the ball while arcPoint is set.
 */
package nlvm.numberbounce;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Polygon;
import matti.geom.Rect;
import matti.gui.GuiColor;
import matti.gui.Painter;
import matti.gui.TextFont;
import matti.sprite.Sprite;
import matti.sprite.SpritePanel;

public class Bouncer extends Sprite {

    /**
     * Magnitude of the hop; its sign comes only from movingRight, as getSignedValue shows.
     */
    int value;
    boolean movingRight;
    GuiColor currentColor;
    TextFont valueFont;

    boolean arrowHidden, circleHidden;
    boolean highlighted;

    /**
     * The front point is where the hop starts and the back point is where it lands; setPosition
     * recomputes both.
     */
    Point homePoint, frontPoint, backPoint;

    /**
     * Current ball position during an animation; null means no run is in progress, which
     * animateStep uses to restart from the starting end.
     */
    Point arcPoint = null;
    /**
     * Horizontal offset of the ball from the arc's centre. It runs from -arcRadiusX to +arcRadiusX
     * when moving right and the reverse when moving left.
     */
    double arcOffset = 0.0;
    double arcRadiusX, arcRadiusY;

    double spacing, scale, halfWidth;

    int counter;
    int lastIndex;

    final GuiColor colorRight = GuiColor.BLUE;
    final GuiColor colorLeft = GuiColor.RED;
    final GuiColor colorHighlightRight = new GuiColor(150,0,0);
    final GuiColor colorHighlightLeft = new GuiColor(200,0,0);

	final int cornerRadius = 8;

	@Override
    public boolean contains( Point p ) {
        boolean contains = false;
        Point back = getLocation();
        // Only points with a greater y than the location's are tested against the shape; any other
        // point never counts as a hit.
        if ( p.y > back.y ) {
            contains = super.contains(p);
        }
        return contains;
    }

    public boolean animateStep() {
        boolean more = true;

        // Four steps span the hop's length value*spacing, so value 3 and spacing 4 give step 3.
        double step = value*spacing / 4.0;

        // A null arcPoint marks the first call of a run, so the ball starts at the left end when
        // moving right and at the right end when moving left.
        if ( arcPoint == null ) {
            if ( movingRight ) {
                arcOffset = -arcRadiusX;
            } else {
                arcOffset = arcRadiusX;
            }
        }

        // The extra step lets the ball be placed once past the radius. The clamps then pull that
        // offset back, so the ball lands on the end point even when the radius is not a whole
        // number of steps.
        if ( movingRight ? arcOffset < arcRadiusX+step : arcOffset > -arcRadiusX-step ) {
            if ( arcOffset > arcRadiusX ) arcOffset = arcRadiusX;
            if ( arcOffset < -arcRadiusX ) arcOffset = -arcRadiusX;
            double xVal = arcOffset;

            // Ellipse y = ry*sqrt(1 - x²/rx²), written as ry² - ry²/rx²·x². It gives ry at the
            // centre and 0 at either end.
            double yVal =
                arcRadiusY*arcRadiusY -
                arcRadiusY*arcRadiusY/(arcRadiusX*arcRadiusX) * (xVal*xVal);

            // Rounding can push the value just below zero at the ends; clamping keeps sqrt from
            // returning NaN.
            if ( yVal < 0.0 ) yVal = 0.0;
            yVal = Math.sqrt(yVal);

            if ( movingRight ) {
                // Offsets are measured from the arc centre, so adding arcRadiusX counts from the
                // starting end point.
                arcPoint = new Point(frontPoint.x+arcRadiusX+arcOffset,yVal+frontPoint.y);
            } else {
                arcPoint = new Point(backPoint.x+arcRadiusX+arcOffset,yVal+backPoint.y);
            }
        }

        if ( movingRight ) {
            arcOffset += step;
        } else {
            arcOffset -= step;
        }

        // The run ends one call after the last placement. With radius 6 and step 3 the ball sits
        // at -6, -3, 0, 3 and 6, and the offset then reaches 9. The next call skips placement,
        // moves the offset to 12 and returns false, clearing arcPoint.
        if ( ( movingRight && arcOffset > arcRadiusX+step )
          || ( !movingRight && arcOffset < -arcRadiusX-step ) ) {
            more = false;
            arcPoint = null;
        }

        return more;
    }

    public boolean toggleDirection() {
        movingRight = !movingRight;
        // Returns false on every call; ValueScale.removeBouncer relies on this to run its
        // repositioning branch.
        return false;
    }

    public void draw( Painter g ) {

        Point current = getLocation();

        if ( movingRight ) {
            if ( highlighted ) {
                currentColor = colorHighlightRight;
            } else {
                currentColor = colorRight;
            }
        } else {
            if ( highlighted ) {
                currentColor = colorHighlightLeft;
            } else {
                currentColor = colorLeft;
            }
        }

        g.setColor(currentColor);

        // The box spans tail to head once shrunk by cornerRadius on each side. Drawing the arc a
        // second time, inset by one, thickens the stroke.
        Rect arcBox = getOwner().toScreen(getBoundingBox()).grow(-cornerRadius,0);
        g.drawArc(arcBox,3.1,-3.1);
        arcBox = arcBox.grow(-1,-1);
        g.drawArc(arcBox,3.1,-3.1);

        Point circlePoint;
        g.setColor(currentColor);
        if ( movingRight ) {
            circlePoint = new Point(arcBox.x*scale,current.y);
        } else {
            circlePoint = new Point((arcBox.x+arcBox.width)*scale,current.y);
        }

        g.setColor(currentColor);
        g.fillCircle(new Circle(circlePoint,cornerRadius*scale));
        // The small disc is painted over the large one. White makes a ring at the tail; when
        // circleHidden is set the small disc stays currentColor, leaving a solid dot where this
        // hop joins the previous one.
        if ( !circleHidden ) g.setColor(GuiColor.WHITE);
        g.fillCircle(new Circle(circlePoint,5.0*scale));

        g.setColor(currentColor);
        g.setFont(valueFont);
        if ( movingRight ) {
            g.drawString(""+value,new Point(current.x-4.0*scale,current.y+(value)-0.5));
        } else {
            // Leftward hops show a minus sign, shifted further left to make room for it.
            g.drawString("-"+value,new Point(current.x-8.0*scale,current.y+(value)-0.5));
        }

        Point arrowPoint;
        if ( movingRight ) {
            arrowPoint = new Point((arcBox.x+arcBox.width)*scale,current.y);
        } else {
            arrowPoint = new Point(arcBox.x*scale,current.y);
        }

        if ( !arrowHidden ) {
            Point[] arrow = new Point[3];
            arrow[0] = new Point(arrowPoint.x,arrowPoint.y-6.0*scale);
            arrow[1] = new Point(arrowPoint.x+1.0,arrowPoint.y+4.0*scale);
            arrow[2] = new Point(arrowPoint.x-1.0,arrowPoint.y+4.0*scale);
            g.fillPolygon(new Polygon(arrow,3));
        }

        // The yellow ball is drawn only while animateStep has a position set.
        if ( arcPoint != null ) {
            g.setColor(GuiColor.YELLOW);
            g.fillCircle(new Circle(arcPoint,8.0*scale));
            g.setColor(GuiColor.BLUE);
            g.drawCircle(new Circle(arcPoint,8.0*scale));
        }

    }

    public Point getBackPoint() {
        // Returns a new Point, so translating the result does not move the stored point.
        return new Point(backPoint);
    }

    public Point getFrontPoint() {
        return new Point(frontPoint);
    }

    public int getSignedValue() {
        if ( movingRight ) {
            return value;
        } else {
            return -value;
        }
    }

    public void setArrowHidden( boolean hidden ) {
        arrowHidden = hidden;
    }

    public void setCircleHidden( boolean hidden ) {
        circleHidden = hidden;
    }

    /**
     * p is the tail of the hop. With value 3 and spacing 10 (halfWidth 15) and p.x of 100: moving
     * right gives location 115, front 100 and back 130; moving left gives location 85, front 100
     * and back 70.
     */
    public void setPosition( Point p ) {
        Point location = null;

        if ( movingRight ) {
            location = p.plus(new Point(halfWidth,0.0));
        } else {
            location = p.minus(new Point(halfWidth,0.0));
        }

        super.setPosition(location);

        if ( movingRight ) {
            // Front and back are derived from getLocation() after the superclass has set it.
            frontPoint = getLocation().minus(new Point(halfWidth,0.0));
            backPoint = getLocation().plus(new Point(halfWidth,0.0));
        } else {
            frontPoint = getLocation().plus(new Point(halfWidth,0.0));
            backPoint = getLocation().minus(new Point(halfWidth,0.0));
        }
    }

    public void resetPosition() {
        if ( movingRight ) {
            setPosition(homePoint);
        } else {
            // A leftward hop's tail sits value*spacing right of home, so both directions cover the
            // same span. For example, home.x 100, value 3 and spacing 10 give a left hop from 130
            // back to 100.
            setPosition(homePoint.plus(new Point(value*spacing, 0.0)));
        }
    }

    public void setDirection( boolean right ) {
        movingRight = right;
    }

    public void setHighlighted( boolean h ) {
        highlighted = h;
    }

    protected void buildShape() {
        Point corners[] = new Point[4];

        // The shape runs from -cornerRadius*scale to cornerRadius*scale past the hop length. Its
        // height is 5+2*value, so larger values get taller arcs; value 3 gives 11.
        corners[0] = new Point(-cornerRadius*scale,0.0);
        corners[1] = new Point(-cornerRadius*scale,5+value*2);
        corners[2] = new Point(cornerRadius*scale+(value)*spacing,5+value*2);
        corners[3] = new Point(cornerRadius*scale+(value)*spacing,0.0);

        shape = new Polygon(corners);
    }

    public void resetCounter() {
        counter = 0;
    }

	public Bouncer(SpritePanel parent, int val, double spacing, Point home) {
		super(parent);

        value = val;
        movingRight = true;
        currentColor = colorRight;
        valueFont = new TextFont("TimesRoman",1,18);

        arrowHidden = false;
        circleHidden = false;
        highlighted = false;

        scale = parent.getScale();

        this.spacing = spacing;
        // halfWidth must be set before the front and back points below are derived from it.
        halfWidth = value*spacing/2.0;

        homePoint = new Point(home);
        frontPoint = home.minus(new Point(halfWidth, 0.0));
        backPoint = home.plus(new Point(halfWidth, 0.0));

        counter = -1;
        lastIndex = -1;

        // The shape must exist before getBoundingBox is read on the next line.
        buildShape();

        Rect arcBox = getOwner().toScreen(getBoundingBox()).grow(-cornerRadius,0);

        // The arc radii are half the scaled screen box and are set only here. animateStep divides
        // by arcRadiusX squared, so it must not be zero.
        arcRadiusX = (arcBox.width/2) * parent.getScale();
        arcRadiusY = (arcBox.height/2) * parent.getScale();
	}

}
