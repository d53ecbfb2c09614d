// Stand-in for the matti UI library that the applet is written against.
// A raised box with its label centred; press and release tell each listener.
package matti.gui.controls;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import matti.geom.Rect;
import matti.gui.MGraphics;
import matti.gui.MLabel;

public class PushButton extends MLabel implements Button {
    private final ArrayList<ButtonListener> listeners = new ArrayList<>();
    private boolean pressed;

    public PushButton(Container parent, String label) {
        super(parent, label);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                pressed = true;
                redraw();
                for (ButtonListener listener : listeners) {
                    listener.buttonPressed(PushButton.this);
                }
            }

            public void mouseReleased(MouseEvent e) {
                pressed = false;
                redraw();
                for (ButtonListener listener : listeners) {
                    listener.buttonReleased(PushButton.this);
                }
            }
        });
    }

    public void addButtonListener(ButtonListener listener) {
        listeners.add(listener);
    }

    public void draw(MGraphics g) {
        g.setColor(getBackground());
        g.draw3DRect(new Rect(0, pixelWidth, 0, pixelHeight), !pressed);
        super.draw(g);
    }
}
