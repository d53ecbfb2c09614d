package nlvm.numberbounce;

import matti.anim.TickListener;
import matti.gui.controls.ButtonListener;
import matti.gui.MColor;
import matti.gui.MGraphics;

// The board with the number line and the four bounce arrows.


public class BounceBoard extends matti.drag.DragPanel implements TickListener, ButtonListener {
    // --- instance variables ----
    private NumberBounceApplet applet;
    
    private ValueScale numberLine;   // the number line the arrows are placed on
    private Bouncer[] arrows;       // arrow array for moving
    private Bouncer selectedArrow;
    private boolean solved;         // true when the arrows reach the target
     								
    // the buttons
    private ArrowButton reverseButton;
	private matti.gui.MLabel feedbackLabel;

    // ---- timers ----
    private matti.anim.Ticker swapTimer;  	// timer for reversing the selected arrow
    private matti.anim.Ticker checkTimer;		// runs after a correct answer
    private matti.anim.Ticker moveTimer;
	
    // variables
    private int target;      // the target value
    private char[] digits; 	// the number sentence shown by the arrows
    private matti.gui.MFont font;
	private boolean active; 
	
    /**
     * Slots emptied by clearArrows are skipped. Feedback is refreshed last because its visibility
     * depends on active.
     */
    private final void activate()  {
		for ( int i = 0 ; i < 4 ; i++ )  {
		    if ( arrows[i] != null ) {
		    	arrows[i].setMovable(true);
		    }
		}

		reverseButton.setShown(true);
		setBackgroundColor(MColor.WHITE);
		active = true;
		updateFeedback();
    }
	
	
    // the reverse button starts reversing the selected arrow
    public void buttonPressed(matti.gui.controls.Button button)  {
        Bouncer a;
	    if ( button == reverseButton )  {
		    // Nothing happens unless an arrow is selected. The selected arrow becomes the one the
		    // swap ticker reverses.
		    a = (Bouncer)getSelectedItem();
		    if ( a != null ) {
			    a.setHighlighted(true);
			    swapTimer = applet.startTicker(this, 10);
			    selectedArrow = a; 
			    selectedArrow.resetCounter();
		    }
		}
    }
	
    public void buttonReleased(matti.gui.controls.Button button)  { }
    
    /**
     * Removes all arrows from board.
     * 
     */
    public void clearArrows()  {  
        // does not stop the moving timer
        clear();  
		// Until createArrows refills these slots, mousePressed and resetArrows must not run, since
		// they use every slot without a null check.
		for ( int i = 0; i < 4; i++ )  {
		    arrows[i]  = null;
		}
		
		numberLine.clearBouncers();
		redraw();
    }
	
    private final void deactivate()  {
		active = false;
	
		// Drops the selection so that no arrow stays highlighted while the board is inactive.
		Bouncer d = (Bouncer)getSelectedItem(); 
		if ( d != null )  {
		    d.setHighlighted(false);
		    setSelectedItem(null);
		}
	
		reverseButton.setShown(false);
	
		beginMove();
		// This is the same pale blue as TitlePanel.
		setBackgroundColor(new MColor(200, 240, 255));
		updateFeedback();
    }
	
	
    public synchronized void draw(MGraphics g2)  {
        numberLine.drawScale(g2);

		// draw the arrows over the number line
		drawItems(g2);

		if ( active ) {
			g2.setColor(MColor.BLACK);
			g2.setFont(font);
			// The target is drawn only while the board accepts moves.
			g2.drawString(""+target, 10, 35);
		}
    }


    private final void createArrows()  {
	    double w = numberLine.getStep();
	    matti.geom.Point s = new matti.geom.Point(2, 2);
	    int digitIndex = 0;
	    
		for ( int i = 0; i < 4; i++ )  {
		    // Arrows take the digits at indices 0, 2, 4 and 6. Each next arrow starts further
		    // right by the previous arrow's signed span plus 2. For example, step 4 and value 3
		    // shift it by 14.
		    arrows[i] = new Bouncer(this, digits[digitIndex], w, s);
		    arrows[i].setPosition(s);
		    addItem(arrows[i]);
		    digitIndex += 2;
		    s.translate( new matti.geom.Point (w*arrows[i].getSignedValue()+2, 0));
		}
    }


    // selecting an arrow arms the reverse button
    public synchronized void mousePressed(matti.geom.Point s)  {
	   	// super runs first so that getSelectedItem reflects this click, and it runs even when the
	   	// board is inactive.
	   	super.mousePressed(s);
		if ( !active )
		   	return;

		Bouncer r = (Bouncer)getSelectedItem();
		if ( r != null )  {
			r.setHighlighted(true);
			reverseButton.setArmed(true);
		} else {
			reverseButton.setArmed(false);
		}
		// Assumes all four slots are filled.
		for ( int i = 0 ; i < 4 ; i++ ) {
			if ( arrows[i] != r )  {
		    	arrows[i].setHighlighted(false);
			}
		}
    }

    // dropping an arrow places it on the number line
    public synchronized void mouseReleased(matti.geom.Point s)  {
		super.mouseReleased(s);
	
		if ( !active )  return;

		Bouncer b = (Bouncer)getSelectedItem();
	
		if ( b != null ) {
			// Any drop clears a solved state until the line is checked again.
			solved = false;
			updateFeedback();
	    
			// dropped on the number line?
			if ( numberLine.containsPoint(s) )  {
				boolean moveSuccess = numberLine.addBouncer(b);
		
				// if it is the fourth (= last) bouncer:
				if ( numberLine.getBouncerCount() == 4 )  {
					// A full line with a wrong total starts no ticker, and the arrows stay for the
					// user to change.
					if ( numberLine.getTotal() == target ) {
						solved = true;
						updateFeedback();
						checkTimer = applet.startTicker(this, 35);
						beginMove();
					}
				} else if ( moveSuccess )  {
					selectedArrow = b;
					moveTimer = applet.startTicker(this, 35);
					beginMove();
				}
			} else {
				// not, it lies outside it; restore to its position
				numberLine.dropBouncer(b);
			}
		} 
    }


    // sets a new problem
    public void setProblem(char[] newDigits, int newTarget)  {		
	    // digits must be replaced before createArrows reads them. The reverse button is disarmed
	    // because the new arrows start unselected.
	    reset();
		digits = newDigits;
		target = newTarget;
	
		solved = false;
		updateFeedback();
	
		clearArrows();
		createArrows();
	
		reverseButton.setArmed(false);
	
		redraw();
    }
	
    public void resetArrows()  {
        int i;
		numberLine.clearBouncers();
	
		for ( i = 0 ; i < 4 ; i++ )  {
	    	arrows[i].setDirection(true);
	    	arrows[i].setCircleHidden(false);
	    	arrows[i].setArrowHidden(false);			
		    arrows[i].resetPosition();			
		}
	
		solved = false;
		updateFeedback();
		
		redraw();
    }

    public void setActive(boolean b)  {
        if ( !b ) {
	    	deactivate();
		} else {
	    	activate();
		}
    }

    // --- setupComponent ---
    //  component specific setup
    // ------------------------
    protected void setupComponent()  {
		// data for measuring the number line
		matti.geom.Rect lineBounds = new matti.geom.Rect(2, 97, getWorldHeight()-20, getWorldHeight());

		// numberLine must exist before createArrows, which reads its step.
		numberLine  = new ValueScale(this, lineBounds );

		// create and position the arrow array, as well as assigning digits to them		
	    createArrows();

		// --- assign the reverse button -----
    	int w = 60;
		// Centres the 60-wide button. feedbackLabel and reverseButton exist only after this
		// method, and updateFeedback, activate and deactivate all use them.
		int x = (getPixelWidth() - w) / 2;
		int y = 112;
		int h = 34;

		reverseButton = new ArrowButton(this);
		reverseButton.setArmed(false);
		reverseButton.setBounds(x, y, w, h);
		reverseButton.addListener(this);
		
		matti.gui.MFont font = new matti.gui.MFont("TimesRoman", 0, 30);
		feedbackLabel = new matti.gui.MLabel(this,"Yes! You are correct!");
		feedbackLabel.setBounds(5,175,pixelWidth - 10, 25);
		feedbackLabel.setTextColor(MColor.GREEN);
		feedbackLabel.setBackgroundColor(getBackgroundColor());
		feedbackLabel.setFont(font);
		feedbackLabel.setShown(false);
    }
	
    // --- onAnimationEnd ----
    //  steps the reverse, check and move animations
    // -----------------------
    public void onAnimationEnd(matti.anim.Ticker ticker) {
        // swapTimer keeps ticking while removeBouncer returns true and stops at the first false. A
        // full line at the target then starts the check. Otherwise, an arrow no longer on the line
        // loses its selection, and one still on it is moved.
        if ( ticker == swapTimer )  {  // the reverse button was pressed on the selected arrow
            if ( selectedArrow == null )  {    
				endMove();
				redraw();
				swapTimer.stop();
		    } else if ( !numberLine.removeBouncer(selectedArrow) )  {
			    if ( numberLine.getBouncerCount() == 4 ) {
					if ( numberLine.getTotal() == target ) {
					    solved = true;
						updateFeedback();
						checkTimer = applet.startTicker(this, 25);
					}
			    } else {
				    // check if it is inside somewhere
					if ( !numberLine.containsBouncer(selectedArrow) ) {
					    selectedArrow = null;
					} else {
					    moveTimer = applet.startTicker(this, 25);
					}
				}
			    
				redraw(); // redraw
				swapTimer.stop();
			}
			
		} else if ( ticker == checkTimer ) { 
			// correct answer: solved == true
			if ( numberLine.advance() == false ) {
			    // Once advance returns false, the board is frozen before the applet switches to
			    // the sentence view.
			    deactivate();
			    applet.beginSentence();
			    redraw();
			    checkTimer.stop();
			} else if( numberLine.hasMoved() ) {
			}
			
		} else if ( ticker == moveTimer ) {
	    	// Moving stops once no arrow is selected or animateStep returns false.
	    	if ( selectedArrow == null ) {    
				endMove();
				redraw();
				moveTimer.stop();
	   		} else if ( !selectedArrow.animateStep() )  {        
				endMove();
				redraw();
				moveTimer.stop();
		    } 
		}
		
		// redraw
		redraw();
    }
    
    
    private final void beginMove()  {
    }

    
    private final void endMove() {
	}


	// -- updateFeedback ---
	// shows the feedback label when the
	// problem is solved
	// ------------
    private final void updateFeedback() {
		boolean visible = active && solved;
		
		// Copies the background on each call, since activate and deactivate change it.
		feedbackLabel.setBackgroundColor(getBackgroundColor());
		feedbackLabel.setShown( visible );
    }
    


	// --- constructors ---
    public BounceBoard(NumberBounceApplet applet, char[] digits_, int target_, double minX, double maxX)   {
    	super(applet);
		setWorldBounds(minX, maxX, 0);
		setBackgroundColor(MColor.WHITE);
		setRaiseSelected(false);

		this.applet = applet;
		this.digits = digits_;
		this.target = target_;
		// There are always four arrows, one for each digit slot.
		arrows = new Bouncer[4];
		solved = false;
		active = true;
		font = new matti.gui.MFont("TimesRoman", 0, 40);

		setDragHandler( new matti.drag.handler.DragHandler(this) );
    }
}
