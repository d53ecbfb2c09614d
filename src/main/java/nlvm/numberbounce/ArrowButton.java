/*
 * Draws and runs a pressable button in world coordinates that shows two stacked outlines, each
 * with a filled triangle at one end and a small circle at the other, with the two lines using
 * opposite ends. The upper line uses the main colour and the lower line uses the shadow colour.
 * mousePressed sets pressState to 1 only while the button is armed, and mouseReleased always
 * clears it. Both methods redraw and then notify the registered listeners in the order they were
 * added.
 */
package nlvm.numberbounce;

import matti.geom.Rect;
import matti.gui.controls.ButtonListener;
import matti.gui.MColor;
import matti.gui.MCursor;
import matti.gui.MGraphics;
import matti.gui.WorldComponent;

public class ArrowButton extends WorldComponent implements matti.gui.controls.Button {

    WorldComponent owner;
    private boolean armed;
    private int pressState;                 // 0 released, 1 pressed
    private matti.gui.controls.ButtonListener[] listeners;
    private int listenerCount;
    
	protected Rect bounds;
    
    public void addListener(matti.gui.controls.ButtonListener listener) {
        // When the array is full it is replaced by a copy with 10 more slots, so adding an 11th
        // listener grows it from 10 to 20. Duplicates are not checked, so a listener added twice
        // is notified twice.
        if ( listenerCount == listeners.length ) {
            ButtonListener[] newList = new ButtonListener[listenerCount + 10];
			
			for ( int i = 0; i < listenerCount; i++ )
	    		newList[i] = listeners[i];
	
			listeners = newList;
		}
	
		listeners[listenerCount++] = listener;
    }

    public boolean contains(matti.geom.Point s) {
        return bounds.contains(s);
    }

    public void draw(MGraphics g2) {
        MColor color,shadow;
		// The offset (dx, -dx) used below is zero while released and one pixel in world units
		// while pressed, which makes the whole picture shift on a press.
		double dx = 0;                                 // jos on painettu nii koko nappi siirtyy
		int dist = 2;
		
        // Being armed alone gives black and red, so an armed button looks the same whether or not
        // it is pressed, apart from the relief.
        if ( armed || pressState == 1 ) {
            color = MColor.BLACK;      
            shadow = MColor.RED;
		} else {
			color = MColor.GRAY;
	    	shadow = MColor.PINK;
		}
	
		// painalluksen varjostamiseen
		Rect buttonRect = toWorld( new matti.geom.PixelRect(0,0,pixelWidth, pixelHeight));
	
		g2.setColor(MColor.LIGHT_GRAY);
		g2.fillRect(buttonRect);
		
		if ( pressState == 0  ) {
		    g2.draw3DRect(buttonRect, true);        // reliefillä
		} else {
		    g2.draw3DRect(buttonRect, false);
		    dx = getPixelSize();
		}
	
		matti.geom.Point s,f;
		Rect outline;
	
		// --- upperline ----
		outline = buttonRect.offset(new matti.geom.Point(dx, -dx+1)).grow(-4);
		g2.setColor(color);
	    g2.drawRect(outline);
	
		// --- lowerline ---
		outline = buttonRect.offset(new matti.geom.Point(dx, -dx-1)).grow(-4);
 		g2.setColor(shadow);
	    g2.drawRect(outline);
	
		// -- background for the shadow line
	
		outline = buttonRect.offset(new matti.geom.Point(dx, -dx)).grow(-4.25);
		// This rectangle is 0.25 smaller than the outlines and sits between them. The Rect
		// arguments are left, right, bottom, top, so this widens it by 0.5 on each side, and it is
		// drawn in the fill colour.
		outline = new Rect(outline.getLeft() - 0.5, outline.getRight() + 0.5, outline.getBottom(), outline.getTop());
		g2.setColor(MColor.LIGHT_GRAY);
	   	g2.drawRect(outline);
		
		// --- upper, going left ---
		outline = buttonRect.offset(new matti.geom.Point(dx, -dx)).grow(-4);
		// The head sits dist/2 in from the right end and dist above the centre. With dist = 2 the
		// triangle spans 4 units across.
		s = new matti.geom.Point(outline.getRight()-(double)dist/2, outline.getBottom()+(outline.getTop()-outline.getBottom())/2 +dist);

		matti.geom.Polygon triangle = new matti.geom.Polygon(new matti.geom.Point[]{ 
		new matti.geom.Point(s.x, s.y-dist),
		new matti.geom.Point(s.x+dist, s.y+dist),
		new matti.geom.Point(s.x-dist, s.y+dist)}, 3);
		g2.setColor(color);
	    g2.fillPolygon(triangle);
	
		f = new matti.geom.Point(outline.getLeft()+(double)dist/2, outline.getBottom()+(outline.getTop()-outline.getBottom())/2 +dist);
	    g2.drawCircle(new matti.geom.Circle(f, 1.25));
	    
		// ----- lower one --- 
		outline = buttonRect.offset(new matti.geom.Point(dx,-dx-1)).grow(-4);
		// The lower line mirrors the upper one: its triangle is at the left end with the apex
		// reversed, and its circle is at the right end.
		f = new matti.geom.Point(outline.getLeft() + (double)dist/2, outline.getBottom()+(outline.getTop()-outline.getBottom())/2 - (double)dist/2);

		triangle = new matti.geom.Polygon( new matti.geom.Point[] {
		new matti.geom.Point(f.x, f.y+dist),
		new matti.geom.Point(f.x+dist, f.y-dist),
		new matti.geom.Point(f.x-dist, f.y-dist)}, 3 );
		g2.setColor(shadow);
	    g2.fillPolygon(triangle);
	    
		s = new matti.geom.Point(outline.getRight()-(double)dist/2, outline.getBottom()+(outline.getTop()-outline.getBottom())/2 - dist);
	    g2.drawCircle(new matti.geom.Circle(s, 1.25));
    }


    public boolean isPressed() {
        return pressState == 1;
    }


    public synchronized void mouseReleased(matti.geom.Point s)
    {
        super.mouseReleased(s);

        // The release is handled even when the press was ignored because the button was unarmed,
        // so listeners still get buttonReleased.
        pressState = 0;
		setCursor(MCursor.DEFAULT);
		redraw();

		for ( int i = 0 ; i < listenerCount; i++ ) {
		    listeners[i].buttonReleased(this);
		}
    }

    
	public void setArmed(boolean armed)
	{
		this.armed = armed;
	}


    public synchronized void mousePressed(matti.geom.Point s) {
        super.mousePressed(s);
	
		// Unarmed presses change no state, cause no redraw and notify no listeners, although
		// super.mousePressed has already run.
		if ( armed == false ) {
	   		return;
		}
		pressState = 1;
		setCursor(MCursor.HAND);
		redraw();

		for ( int i = 0; i < listenerCount; i++ ) {
	    	listeners[i].buttonPressed(this);
		}
    }

    public ArrowButton(WorldComponent parent) {
		super(parent);
		armed = true;
		pressState = 0;
		owner = parent;
		listeners = new ButtonListener[10];
		listenerCount = 0;
    }	
}
