// Stand-in for the matti UI library that the applet is written against.
package matti.gui.controls;

public interface ButtonListener {
    void buttonPressed(Button button);

    void buttonReleased(Button button);
}
