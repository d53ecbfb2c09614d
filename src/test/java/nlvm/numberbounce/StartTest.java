/*
 * Checks the first screen: the applet's 640×500 size, the instructions naming the target, arrows
 * matching the problem's digits, which views are shown, and the new problem button's bounds. It
 * then renders the applet into an image and samples three pixels for the board, number line and
 * title panel colours.
 */
package nlvm.numberbounce;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class StartTest extends AppletFixture {
    @Test
    public void showsTheFirstScreen() throws Exception {
        assertEquals(640, applet.getWidth());
        assertEquals(500, applet.getHeight());
        assertTrue(applet.isShowing());
        assertTrue(((String) field(applet.instructions, "text")).endsWith("reach the target number " + applet.target + "."));

        Bouncer[] arrows = arrows();
        for (int i = 0; i < 4; i++) {
            assertEquals(applet.digits[2 * i], arrows[i].getSignedValue());
        }
        assertTrue(applet.titleView.isVisible());
        assertFalse(applet.sentenceView.isVisible());
        assertEquals(new java.awt.Rectangle(250, 464, 140, 30), applet.newProblemButton.getBounds());

        BufferedImage image = onEdt(() -> {
            BufferedImage i = new BufferedImage(640, 500, BufferedImage.TYPE_INT_RGB);
            applet.printAll(i.getGraphics());
            return i;
        });
        // The board is white, the number line black and the title panel pale blue.
        assertEquals(Color.WHITE.getRGB(), image.getRGB(600, 100));
        // World y = worldHeight − 14 is mapped to pixels as the panel does, then moved by the
        // board's y offset within the applet.
        int lineY = applet.board.getY() + applet.board.pixelHeight
                - (int) Math.round((applet.board.getWorldHeight() - 14) / applet.board.getScale());
        assertEquals(Color.BLACK.getRGB(), image.getRGB(320, lineY));
        assertEquals(new Color(200, 240, 255).getRGB(), image.getRGB(20, 320));
    }
}
