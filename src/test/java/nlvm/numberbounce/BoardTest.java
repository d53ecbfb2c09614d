/*
 * Sets the problem 3+4-2+5 with target 10 before each test, giving arrows 3, 4, 2 and 5, and
 * checks the board as a pupil works it: selecting and reversing arrows, chaining them on the
 * number line, sending them home and reaching the target. The last two tests call ValueScale
 * directly on the event thread to check which additions, flips and removals the line accepts.
 */
package nlvm.numberbounce;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import matti.geom.Point;
import org.junit.Before;
import org.junit.Test;

public class BoardTest extends AppletFixture {
    /**
     * A press here hits no arrow, and an arrow dropped here is taken off the line.
     */
    static final Point OFF_LINE = new Point(90, 10);
    Bouncer[] arrows;
    ValueScale line;

    @Before
    public void setUp() throws Exception {
        setProblem("3+4-2+5", 10);
        arrows = arrows();
        line = line();
    }

    ArrowButton reverseButton() throws Exception {
        return (ArrowButton) field(applet.board, "reverseButton");
    }

    void assertAt(Point expected, Point actual) {
        assertEquals(expected.x, actual.x, 1e-9);
        assertEquals(expected.y, actual.y, 1e-9);
    }

    @Test
    public void clickSelectsOneArrowAndArmsReverse() throws Exception {
        select(arrows[1]);
        // Only the last selected arrow stays highlighted, and the reverse button acts on it: 3
        // becomes −3.
        select(arrows[0]);
        assertTrue(arrows[0].highlighted);
        assertFalse(arrows[1].highlighted);
        click(reverseButton());
        waitFor(() -> arrows[0].getSignedValue() == -3);

        // A click on empty board clears the selection, so a later press does not press the reverse
        // button.
        drag(applet.board, OFF_LINE, OFF_LINE);
        mouse(reverseButton(), MouseEvent.MOUSE_PRESSED, 30, 17);
        assertFalse(reverseButton().isPressed());
    }

    @Test
    public void dropOnTheLineChainsAndHops() throws Exception {
        Point home = arrows[1].getLocation();
        dropOnLine(arrows[0]);
        assertEquals(1, line.getBouncerCount());
        // The first arrow on the line starts at tick point 10.
        assertAt(line.tickPoints[10], arrows[0].getFrontPoint());

        drag(applet.board, grip(arrows[1]), ON_LINE);
        waitFor(() -> arrows[1].arcPoint != null);
        // Chained: the second arrow starts at the first one's back, and the first one's arrowhead
        // is hidden; 3 + 4 gives 7. arcPoint is set while the hop runs and null once it ends.
        assertAt(arrows[0].getBackPoint(), arrows[1].getFrontPoint());
        assertTrue(arrows[0].arrowHidden);
        assertEquals(7, line.getTotal());
        waitFor(() -> arrows[1].arcPoint == null);

        // Off the line, the first arrow goes home and takes the second along.
        drag(applet.board, grip(arrows[0]), OFF_LINE);
        assertEquals(0, line.getBouncerCount());
        assertAt(home, arrows[1].getLocation());

        // Reversed again as its hop to the left ends, the arrow keeps the ball on its arc.
        dropOnLine(arrows[0]);
        reverse(arrows[0]);
        waitFor(() -> arrows[0].arcPoint == null);
        // Steps the animation until arcOffset reaches the left end of the arc, takes the arrow off
        // the line, and steps once more.
        onEdt(() -> {
            do {
                arrows[0].animateStep();
            } while (arrows[0].arcOffset > -arrows[0].arcRadiusX - 1e-9);
            line.removeBouncer(arrows[0]);
            arrows[0].animateStep();
            assertTrue(arrows[0].arcPoint.x > arrows[0].getFrontPoint().x - 1e-9);
            return null;
        });
    }

    @Test
    public void reverseOnTheLineFlipsAndSendsLaterArrowsHome() throws Exception {
        Point home = arrows[2].getLocation();
        dropOnLine(arrows[0]);
        dropOnLine(arrows[1]);
        dropOnLine(arrows[2]);
        Point start = arrows[1].getFrontPoint();

        // Flipping the middle arrow gives 3 − 4 = −1; the arrow keeps its start point, while the
        // arrow after it is sent home.
        reverse(arrows[1]);
        assertEquals(-4, arrows[1].getSignedValue());
        assertEquals(2, line.getBouncerCount());
        assertEquals(-1, line.getTotal());
        assertAt(start, arrows[1].getFrontPoint());
        assertAt(home, arrows[2].getLocation());
    }

    @Test
    public void reachingTheTargetOpensTheSentenceView() throws Exception {
        for (Bouncer b : arrows) {
            dropOnLine(b);
        }
        // 3+4+2+5 is 14, not 10: the full line stays as it is.
        assertEquals(4, line.getBouncerCount());
        assertFalse(((Component) field(applet.board, "feedbackLabel")).isVisible());

        // Arrow 2 becomes −2, and arrow 3 is dropped again, giving 3 + 4 − 2 + 5 = 10.
        reverse(arrows[2]);
        dropOnLine(arrows[3]);
        assertEquals(10, line.getTotal());
        assertTrue(((Component) field(applet.board, "feedbackLabel")).isVisible());
        waitFor(() -> applet.sentenceView.isVisible());
        assertFalse(applet.titleView.isVisible());
        assertFalse(reverseButton().isVisible());
        // The pale blue of the sentence phase.
        assertEquals(new Color(200, 240, 255), applet.board.getBackground());
        assertEquals(2, applet.phase);
    }

    @Test
    public void resetArrowsSendsEveryArrowHomePointingRight() throws Exception {
        Point home = arrows[1].getLocation();
        dropOnLine(arrows[0]);
        reverse(arrows[1]);
        dropOnLine(arrows[1]);
        onEdt(() -> {
            // The reversed arrow comes back as +4 at its home point.
            applet.board.resetArrows();
            return null;
        });
        assertEquals(0, line.getBouncerCount());
        assertEquals(4, arrows[1].getSignedValue());
        assertAt(home, arrows[1].getLocation());
    }

    // The rules of the number line: a total within -9..20 on add, within -10..20 on a flip.
    @Test
    public void lineRefusesTotalsOutOfRange() throws Exception {
        // 9 + 9 = 18 is allowed; adding 5 would make 23, so that arrow is refused and its front
        // point is left unchanged. Adding a[1] a second time also gives false.
        setProblem("9+9+5+1", 0);
        Bouncer[] a = arrows();
        onEdt(() -> {
            assertTrue(line.addBouncer(a[0]));
            assertTrue(line.addBouncer(a[1]));
            Point front = a[2].getFrontPoint();
            line.addBouncer(a[2]);
            assertEquals(2, line.getBouncerCount());
            assertAt(front, a[2].getFrontPoint());
            assertFalse(line.addBouncer(a[1]));
            assertEquals(18, line.getTotal());

            line.clearBouncers();
            // Both flipped: −9 alone is accepted, but −9 − 1 = −10 is refused on add.
            a[0].toggleDirection();
            a[3].toggleDirection();
            line.addBouncer(a[0]);
            line.addBouncer(a[3]);
            assertEquals(1, line.getBouncerCount());
            assertEquals(-9, line.getTotal());
            return null;
        });
    }

    @Test
    public void flipAndDropTakeFollowersOffTheLine() throws Exception {
        setProblem("9+9-5+1", 0);
        Bouncer[] a = arrows();
        onEdt(() -> {
            // a[2] becomes −5 before the adds, so all four go on: 9, 18, 13, 14.
            a[2].toggleDirection();
            for (Bouncer b : a) {
                line.addBouncer(b);
            }
            // -5 flipped makes 9+9+5 = 23: it goes home as well as the 1 after it.
            line.removeBouncer(a[2]);
            assertEquals(2, line.getBouncerCount());
            assertFalse(line.containsBouncer(a[2]));
            // a[1] shows its arrowhead again once nothing follows it.
            assertFalse(a[1].arrowHidden);

            line.addBouncer(a[3]);
            // Adding 1 makes 19; dropping a[1] takes it and a[3] after it off, leaving 9.
            line.dropBouncer(a[1]);
            assertEquals(1, line.getBouncerCount());
            assertEquals(9, line.getTotal());
            assertFalse(a[0].arrowHidden);
            assertFalse(line.containsBouncer(a[3]));
            return null;
        });
    }
}
