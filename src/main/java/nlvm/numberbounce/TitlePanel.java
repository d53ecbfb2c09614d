/*
 * Shows a light-grey bold title label on a pale blue panel. The label is inset 5 pixels on each
 * side and copies the panel background.
 */
package nlvm.numberbounce;

import matti.gui.MApplet;
import matti.gui.MComponent;
import matti.gui.MColor;

public class TitlePanel extends MComponent {
    matti.gui.MLabel titleLabel; // the label

    public void setupComponent() {
        int x = 5;
		int y = 5;
		int w = pixelWidth - 10;
		int h = 40;
		
		// Centres the 40-pixel label vertically, so a height of 150 gives y = 55.
		y = (pixelHeight - h) / 2;
		
		titleLabel = new matti.gui.MLabel(this,"Number Line Bounce");
		titleLabel.setTextColor(MColor.LIGHT_GRAY);
	    titleLabel.setBounds(x, y, w, h);
	    titleLabel.setBackgroundColor(getBackgroundColor());
		titleLabel.setFont( new matti.gui.MFont("TimesRoman", 1, 30) );
    }
    
    public TitlePanel(MApplet applet) {
        super(applet);
	    setBackgroundColor(new MColor(200, 240, 255));
    }	
}
