/*
 * Checks behaviour that belongs to the applet as a whole rather than to one panel: the new problem
 * button rebuilding the board and views after a solved problem, showHint adding its button only
 * once, and the problem maker keeping 300 random sentences within the range the number line can
 * show.
 */
package nlvm.numberbounce;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Rectangle;
import org.junit.Test;

public class AppletTest extends AppletFixture {
    @Test
    public void newProblemStartsOverFromTheSentenceView() throws Exception {
        bounceAll();
        waitFor(() -> applet.sentenceView.isVisible());
        // A copy, so the old arrow references survive even if the board reuses its array.
        Bouncer[] old = arrows().clone();

        click(applet.newProblemButton);
        Bouncer[] arrows = arrows();
        for (int i = 0; i < 4; i++) {
            assertNotSame(old[i], arrows[i]);
            // New arrows point right, so each signed value is the even-index digit itself.
            assertEquals(applet.digits[2 * i], arrows[i].getSignedValue());
        }
        assertEquals(0, line().getBouncerCount());
        assertEquals(1, applet.phase);
        assertTrue(((String) field(applet.instructions, "text")).endsWith("target number " + applet.target + "."));
        assertEquals(Color.WHITE, applet.board.getBackground());
        assertTrue(((ArrowButton) field(applet.board, "reverseButton")).isVisible());
        assertTrue(applet.titleView.isVisible());
        assertFalse(applet.sentenceView.isVisible());

        bounceAll();
        waitFor(() -> applet.sentenceView.isVisible());
    }

    @Test
    public void showHintAddsOneHintButton() throws Exception {
        int count = applet.getComponentCount();
        // Both calls run in one event-thread task, back to back.
        onEdt(() -> {
            applet.showHint();
            applet.showHint();
            return null;
        });
        assertEquals(count + 1, applet.getComponentCount());
        assertEquals(new Rectangle(550, 455, 80, 30), applet.hintButton.getBounds());
    }

    // Every running total stays within -9..20, where the arrows can reach it.
    @Test
    public void problemsAreWithinTheLine() throws Exception {
        for (int n = 0; n < 300; n++) {
            onEdt(() -> {
                applet.resetProblem();
                return null;
            });
            char[] d = applet.digits;
            // d[0] holds the first digit's value, not its character, so it adds as a number.
            int total = d[0];
            for (int i = 0; i < 7; i += 2) {
                assertTrue(d[i] >= 1 && d[i] <= 9);
                if (i > 0) {
                    assertTrue(d[i - 1] == '+' || d[i - 1] == '-');
                    // Running total, e.g. 3+4-2+5: 3, 7, 5, 10.
                    total += d[i - 1] == '+' ? d[i] : -d[i];
                    assertTrue(total >= -9 && total <= 20);
                    if (i > 2) {
                        // From the third number on, a minus never leaves the running total below
                        // zero; only the second number may take it negative.
                        assertTrue(d[i - 1] == '+' || total >= 0);
                    }
                }
            }
            assertEquals(total, applet.target);
        }
    }
}
