/*
 * Sets the problem 3+4-2+5, target 10, and opens the sentence view, where tokens are dragged
 * between slots. The digit slots hold 3, 4, 2 and 5, the operator slots hold stacks of + and −,
 * and the answer slots take the pupil's sentence. answerShows restarts the puzzle with a given
 * target, fills the answer boxes by dragging, and reports whether the message box appeared. The
 * tests cover tokens staying or going back, which sentences are accepted, and the capacity and
 * accepted-text rules of Slot.
 */
package nlvm.numberbounce;

import static org.junit.Assert.*;

import java.awt.Component;
import matti.geom.Bounds;
import matti.geom.Point;
import org.junit.Before;
import org.junit.Test;

public class PuzzleTest extends AppletFixture {
    PuzzlePanel panel;

    @Before
    public void setUp() throws Exception {
        setProblem("3+4-2+5", 10);
        onEdt(() -> {
            applet.beginSentence();
            return null;
        });
        panel = applet.sentenceView;
    }

    // A slot's token lies at its corner.
    Point corner(Slot s) {
        return s.area.getMinCorner();
    }

    void move(Slot from, Slot to) throws Exception {
        // The drop lands 2.5 world units inside the target slot's corner.
        drag(panel, corner(from), corner(to).offset(2.5, 2.5));
    }

    Slot source(char c) {
        // '+' and '-' come from the two operator slots; a digit is found by its place in "3425",
        // the order of setUp's digits, and any other character gives index −1 and an out-of-bounds
        // error.
        return c == '+' ? panel.operatorSlots[0] : c == '-' ? panel.operatorSlots[1] : panel.digitSlots["3425".indexOf(c)];
    }

    boolean messageShown() throws Exception {
        return ((Component) field(panel, "messageBox")).isVisible();
    }

    // Writes the sentence into the answer boxes, a space leaving a box empty.
    boolean answerShows(String sentence, int target) throws Exception {
        onEdt(() -> {
            // Uses the applet's digits but this call's target.
            panel.startPuzzle(applet.digits, target);
            return null;
        });
        for (int k = 0; k < sentence.length(); k++) {
            if (sentence.charAt(k) != ' ') {
                move(source(sentence.charAt(k)), panel.answerSlots[k]);
            }
        }
        return messageShown();
    }

    @Test
    public void tokenDraggedIntoAnAnswerBoxStays() throws Exception {
        assertTrue(panel.isVisible());
        Token three = panel.digitSlots[0].getToken();
        move(panel.digitSlots[0], panel.answerSlots[0]);
        assertSame(three, panel.answerSlots[0].getToken());
        assertNull(panel.digitSlots[0].getToken());
        assertEquals(corner(panel.answerSlots[0]).x, three.getLocation().x, 1e-9);

        move(panel.operatorSlots[0], panel.answerSlots[1]);
        assertEquals("+", panel.answerSlots[1].getToken().getText());
        // The operator slot still counts 3 after a plus is taken from it.
        assertEquals(3, panel.operatorSlots[0].count);
    }

    @Test
    public void tokenDroppedWhereNoBoxTakesItGoesBack() throws Exception {
        Token four = panel.digitSlots[1].getToken();
        // (50, 10) is where no box takes the token.
        drag(panel, corner(panel.digitSlots[1]), new Point(50, 10));
        assertSame(four, panel.digitSlots[1].getToken());
        assertEquals(corner(panel.digitSlots[1]).y, four.getLocation().y, 1e-9);

        move(panel.digitSlots[0], panel.answerSlots[0]);
        // Answer box 0 already holds 3, so the 4 goes back.
        move(panel.digitSlots[1], panel.answerSlots[0]);
        assertSame(four, panel.digitSlots[1].getToken());

        move(panel.operatorSlots[0], panel.answerSlots[1]);
        Token plus = panel.answerSlots[1].getToken();
        // The minus slot does not take a plus, so the token returns to its answer box.
        move(panel.answerSlots[1], panel.operatorSlots[1]);
        assertSame(plus, panel.answerSlots[1].getToken());
        assertEquals(corner(panel.answerSlots[1]).x, plus.getLocation().x, 1e-9);
    }

    @Test
    public void sentenceAtTheTargetShowsCorrect() throws Exception {
        assertTrue(answerShows("3+4-2+5", 10));
        // Taking the last digit out leaves an unfinished sentence, and the message is hidden.
        move(panel.answerSlots[6], panel.digitSlots[3]);
        assertFalse(messageShown());
    }

    @Test
    public void checkAnswerTakesOnlyLegalSentences() throws Exception {
        // Accepted: a leading minus (−3+4+2+5 = 8) and an empty first box; refused: too few
        // numbers, a trailing operator, and two digits side by side.
        assertTrue(answerShows("-3+4+2+5", 8));
        assertTrue(answerShows(" 3+4-2+5", 10));
        assertFalse(answerShows("3+4+2", 9));
        assertFalse(answerShows("3+4-2+5-", 10));
        assertFalse(answerShows("-3+4+25", 3));
    }

    @Test
    public void slotTakesUpToItsCapacityOfOneText() {
        Slot one = new Slot(panel, 1, new Bounds(0, 5, 0, 5));
        Token a = new Token(panel, "3");
        Token b = new Token(panel, "3");
        assertTrue(one.acceptToken(a));
        assertFalse(one.acceptToken(b));

        Slot stack = new Slot(panel, 2, new Bounds(10, 15, 0, 5));
        stack.setAcceptedText("+");
        assertFalse(stack.acceptToken(new Token(panel, "-")));
        assertTrue(stack.acceptToken(new Token(panel, "+")));
        assertTrue(stack.acceptToken(new Token(panel, "+")));
        assertFalse(stack.acceptToken(new Token(panel, "+")));

        Slot other = new Slot(panel, 2, new Bounds(20, 25, 0, 5));
        // Taking a moves it out of one; a slot with no accepted text set still refuses a second,
        // different text.
        assertTrue(other.acceptToken(a));
        assertFalse(other.acceptToken(new Token(panel, "4")));
        assertNull(one.getToken());
        assertSame(a, other.getToken());
    }
}
