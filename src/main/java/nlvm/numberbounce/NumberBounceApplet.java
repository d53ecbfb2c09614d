package nlvm.numberbounce;

import matti.geom.Offset;
import matti.gui.MApplet;
import matti.gui.controls.PushButton;
import matti.gui.controls.ButtonListener;
import matti.gui.MColor;

// The number line bounce applet: the arrows are bounced along the number
// line to the target, then the bounces are written as a number sentence.

public class NumberBounceApplet extends MApplet implements ButtonListener {

    // ---- the views ----
    BounceBoard board = null;
    TitlePanel titleView = null;
    PuzzlePanel sentenceView = null;
	
    // ---- other components ----
    PushButton newProblemButton;
    PushButton hintButton = null;
    matti.text.TextPanel instructions;

    // --- model variables ----
    char[] digits;      // the problem digits
    matti.anim.Ticker firstSpare, secondSpare;
    int target;         // the target value
    int phase = 1;      //1 for number line view
                        //2 for sentence view
			
    public void beginSentence() {
        try {
            // The phase must change before updateInstructions, which picks its text by phase.
            phase = 2;
            titleView.setShown(false);
            sentenceView.startPuzzle(digits,target);
            sentenceView.setShown(true);
            sentenceView.redraw();
            updateInstructions();
	} catch (Exception e) {}
    }
	
    // ---- buttonPressed ----
    public void buttonPressed(matti.gui.controls.Button button) {}


    // ---- buttonReleased ------
    public void buttonReleased(matti.gui.controls.Button button) {
        if ( button == newProblemButton ) { 
	    resetProblem();
	    invalidate();
	} else if ( button == hintButton ){}
    }

    // ------- generateProblem -------
    //  constructs a number sentence
    //  calculates the target value
    // --------------------------------
    private final void generateProblem() {
        // Even slots hold digit values 1 to 9, not characters, and odd slots hold '+' or '-'.
        // evaluateUpTo and the board both read this layout.
        digits = new char[7];

        // the digits are limited so that their running sums stay
        // within 16, 18 and 20
        digits[0] = (char)(Math.random() * 9 + 1.0);
	// Each cap leaves a max of at least 2, because the earlier digits sum to at most 16 or 18, so
	// every digit is at least 1. Example: a first digit of 9 gives max 7, and 9 plus 7 then gives
	// max 2.
	int max = 16 - digits[0];
	if ( max > 8 ) max = 8;

	digits[2] = (char)(Math.random() * max + 1.0);
	max = 18 - ( digits[0] + digits[2] );
	if ( max > 8 ) max = 8;

	digits[4] = (char)(Math.random() * max + 1.0);
	max = 20 - ( digits[0] + digits[2] + digits[4] );
	if ( max > 8 ) max = 8;

	digits[6] = (char)(Math.random() * max + 1.0);
	
	// digits[1] must be set before evaluateUpTo(2) below reads it, and digits[3] before
	// evaluateUpTo(3) reads it.
	digits[1] = randomOperator(); // plus or minus

	// the second operator is forced to plus if a minus would make
	// the result after three digits negative
        if ( evaluateUpTo(2) - digits[4] < 0 )

	    digits[3] = '+';
	else 
	    digits[3] = randomOperator();
	    
	// the third operator likewise for the result after four digits
	if ( evaluateUpTo(3) - digits[6] < 0 )

	    digits[5] = '+';
	else 
	    digits[5] = randomOperator();
				
	// The four digit values sum to at most 20, so the target lies between -20 and 20.
	target = evaluateUpTo(4);
    }

    // random operator generator
    private final char randomOperator() {
        // Plus and minus come with about even chance.
        if ( Math.random() >= 0.5 ) {
	    return '+';
	} else {
	    return '-';
	}
    }
	
    // ------------
    // initialize
    // ------------
    protected void initialize() {
        // The problem must exist before the board and sentence view are built, since both take
        // digits and target.
        generateProblem();
		
	int x = 4;
	int y = 4;
	int w = width - 8;
		
	// --- create the instructions panel ----
	int h = 70;
	matti.gui.MFont font = new matti.gui.MFont("Serif", 1, 16);
	instructions = new matti.text.TextPanel(this);
	instructions.setBounds(x, y, w, h);
	instructions.setTextOffset(new Offset(5, 20));
	instructions.setFont(font);
	instructions.setCursor(matti.gui.MCursor.TEXT);
	instructions.setBackgroundColor(getDefaultBackground());
	instructions.setEditable(false);
		
	// -- create the board below the instructions ----
	y = y + h + 4; 	// after the instructions
	h = 230;
	board  =  new BounceBoard(this, digits, target, 0, 100); 
	board.setBounds(x, y, w, h);
		    
	// -- create the sentence view below the board ---
	y = y + h;
	h = 150;
	sentenceView = new PuzzlePanel(this, digits, target, 0, 100);
	sentenceView.setBounds(x, y, w, h);
	sentenceView.setShown(false);

	// -- title view in the place of the sentence view ----
	titleView = new TitlePanel(this);
	// The title shares the sentence view's bounds, and only one of the two is shown at a time.
	titleView.setBounds(x, y, w, h);
		
	// -- create the problem button in the space below
	y = y + h;
	w = 140;
	h = 30;
	x = (width - w) / 2;
	// Centres the button vertically in the space left under the sentence view. For example, with y
	// at 458 and a height of 500, the button goes to 464.
	y = y + (height - y - h) / 2;

	newProblemButton = new PushButton(this, "New Problem");
	newProblemButton.setBounds(x, y, w, h);
	newProblemButton.addButtonListener(this);	
	newProblemButton.setBackgroundColor(MColor.LIGHT_GRAY);
		
	// update the instructions for starting
	updateInstructions();
    }
	
    // --- resetProblem ---
    //  sets up a new problem and generates a new number sentence
    // -------------------------
    public void resetProblem() {
	try {
	    // Back to phase 1. board.setProblem below gets the array that generateProblem has just
	    // replaced.
	    phase = 1;
            sentenceView.setShown(false);
            generateProblem();
            titleView.setShown(true);
            board.setActive(true);
            board.setProblem(digits, target);
            updateInstructions();
	} catch (Exception e) {}
    }

    // --- evaluateUpTo ---------------
    //  analyse the number sentence
    //  result = evaluate from 0 to n
    // ----------------------------
    private final int evaluateUpTo(int N) {
        int result = digits[0];
	// N terms span indices 0 to 2N-2, and each operator at an odd index acts on the digit after
	// it. Example: N=3 becomes 5, i runs 1 and 3, giving digits[0] op digits[2] op digits[4].
	N = N * 2 - 1;
	for ( int i = 1; i < N; i+=2 ) {
	    if ( digits[i] == '+' ) {
	        result += digits[i+1];
	    } else {
	        result -= digits[i+1];
	    }
	}
	return result;
    }
		
    // --- showHint ---
    // -----------------------------
    public void showHint() {
        // The button is created once, and later calls keep the first one.
        if ( hintButton == null ) {
            hintButton = new PushButton(this, "Hint");
            hintButton.setBounds(550, 455, 80, 30);
            hintButton.addButtonListener(this);
            hintButton.setBackgroundColor(MColor.LIGHT_GRAY);
        }
    }

    // --- updateInstructions --------------
    //  updates the textual instructions
    // -------------------------------------
    public void updateInstructions()  {
        String text;
        if ( phase == 1 ) {
	    text = "Click to select a bounce arrow. To reverse the direction of a " +
    	        "selected arrow, use Reverse (Black/Red arrows) button. Use all the " +
		"arrows to bounce back and forth along the number line to reach the " +
		"target number "+"{p0}"+".";
        } else {
            text = "Now describe your bounces in a number sentence by dragging the numbers and operation signs into the boxes.";
        }
        // The target goes along with the text, and the phase 1 text holds the {p0} place for it.
        instructions.setText(text,target);
    }
}
