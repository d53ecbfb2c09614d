// Stand-in for the matti UI library that the applet is written against.
package matti.gui.controls;

// What a ButtonListener is told about; nothing is called through it.
public interface Button {
}
