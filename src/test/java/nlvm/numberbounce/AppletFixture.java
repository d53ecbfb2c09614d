/*
 * Opens NumberBounceApplet through AppletViewer before each test and disposes of its frame after,
 * then drives it only through the AWT event queue, as a pupil's mouse would. onEdt runs a task on
 * the event thread and hands back its result, waitFor polls a condition there, and mouse
 * dispatches synthetic button-1 events straight to a component. drag maps world points to panel
 * pixels and sends press, drag and release; select, reverse and dropOnLine are built from it, and
 * bounceAll plays a whole problem. Private board fields are read by reflection through field.
 */
package nlvm.numberbounce;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import matti.geom.Point;
import matti.sprite.SpritePanel;
import org.junit.After;
import org.junit.Before;
import viewer.AppletViewer;

// Opens the applet as the viewer does, and works it with mouse events as a pupil would.
abstract class AppletFixture {
    /**
     * A world point on the number line: dropOnLine releases arrows here.
     */
    static final Point ON_LINE = new Point(50, 30);
    NumberBounceApplet applet;

    @Before
    public void openApplet() throws Exception {
        applet = (NumberBounceApplet) AppletViewer.open(NumberBounceApplet.class.getName());
    }

    @After
    public void closeApplet() throws Exception {
        // The applet's parent is taken to be the viewer's Frame; disposing of it on the event
        // thread closes the window.
        EventQueue.invokeAndWait(() -> ((Frame) applet.getParent()).dispose());
    }

    /**
     * FutureTask.get rethrows anything the task threw, wrapped in ExecutionException, so a failed
     * assertion inside onEdt still fails the test.
     */
    static <T> T onEdt(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        EventQueue.invokeAndWait(future);
        return future.get();
    }

    /**
     * The condition runs on the event thread, so it reads board state between event handlers;
     * polls every 20 ms and fails after about 10 s.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!onEdt(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    Bouncer[] arrows() throws Exception {
        return (Bouncer[]) field(applet.board, "arrows");
    }

    ValueScale line() throws Exception {
        return (ValueScale) field(applet.board, "numberLine");
    }

    static void mouse(Component c, int id, int x, int y) throws Exception {
        // Press and drag report button 1 held down in the modifiers, and release reports none, as
        // a real drag does.
        int buttons = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        // dispatchEvent delivers to the component's listeners directly, and invokeAndWait means
        // the handler has finished when mouse returns.
        EventQueue.invokeAndWait(() -> c.dispatchEvent(
                new MouseEvent(c, id, System.currentTimeMillis(), buttons, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    static void click(Component c) throws Exception {
        mouse(c, MouseEvent.MOUSE_PRESSED, c.getWidth() / 2, c.getHeight() / 2);
        mouse(c, MouseEvent.MOUSE_RELEASED, c.getWidth() / 2, c.getHeight() / 2);
    }

    // from and to are world points of the panel.
    static void drag(SpritePanel panel, Point from, Point to) throws Exception {
        mouse(panel, MouseEvent.MOUSE_PRESSED, pixelX(panel, from), pixelY(panel, from));
        mouse(panel, MouseEvent.MOUSE_DRAGGED, pixelX(panel, to), pixelY(panel, to));
        mouse(panel, MouseEvent.MOUSE_RELEASED, pixelX(panel, to), pixelY(panel, to));
    }

    private static int pixelX(SpritePanel panel, Point p) {
        // Inverse of the panel's mapping: with left 0 and scale 0.5, world x 50 gives pixel 100.
        return (int) Math.round((p.x - panel.getLeft()) / panel.getScale());
    }

    private static int pixelY(SpritePanel panel, Point p) {
        // Pixel y grows downward while world y grows upward, so the height above the bottom is
        // subtracted from pixelHeight.
        return panel.pixelHeight - (int) Math.round((p.y - panel.getBottom()) / panel.getScale());
    }

    // A point on the arc of the arrow, where a press takes it.
    static Point grip(Bouncer b) {
        return b.getLocation().offset(0, 1);
    }

    void select(Bouncer b) throws Exception {
        // Press and release at the same spot with no movement in between.
        drag(applet.board, grip(b), grip(b));
    }

    void reverse(Bouncer b) throws Exception {
        int value = b.getSignedValue();
        select(b);
        // (30, 17) is a pixel inside the reverse button; it is fetched twice, once for press and
        // once for release.
        mouse((Component) field(applet.board, "reverseButton"), MouseEvent.MOUSE_PRESSED, 30, 17);
        mouse((Component) field(applet.board, "reverseButton"), MouseEvent.MOUSE_RELEASED, 30, 17);
        // Returns only once the arrow's sign has flipped, then pauses 300 ms before the next
        // action.
        waitFor(() -> b.getSignedValue() == -value);
        Thread.sleep(300);
    }

    void dropOnLine(Bouncer b) throws Exception {
        drag(applet.board, grip(b), ON_LINE);
        Thread.sleep(300);
    }

    // Bounces the arrows onto the line in order, each reversed first where the sentence takes it away.
    void bounceAll() throws Exception {
        for (int i = 0; i < 4; i++) {
            Bouncer b = arrows()[i];
            // Digits sit at even indices and operators at odd ones, so arrow i follows the
            // operator at 2i−1; for "3+4-2+5", i = 2 finds '-' and arrow 2 is reversed. Arrow 0
            // has no operator before it.
            if (i > 0 && applet.digits[2 * i - 1] == '-') {
                reverse(b);
            }
            dropOnLine(b);
        }
    }

    // Gives the applet a problem of the test's own, as resetProblem hands one on.
    void setProblem(String sentence, int target) throws Exception {
        char[] digits = new char[7];
        for (int i = 0; i < 7; i++) {
            char c = sentence.charAt(i);
            // Even positions hold the digit's numeric value, not its character ('3' becomes char
            // 3); odd positions keep '+' or '-'. The sentence needs at least seven characters.
            digits[i] = i % 2 == 0 ? (char) (c - '0') : c;
        }
        // The applet's fields and the board's problem are set together on the event thread.
        EventQueue.invokeAndWait(() -> {
            applet.digits = digits;
            applet.target = target;
            applet.board.setProblem(digits, target);
        });
    }
}
