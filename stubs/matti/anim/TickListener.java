// Stand-in for the matti UI library that the applet is written against.
package matti.anim;

public interface TickListener {
    void onAnimationEnd(Ticker ticker);
}
