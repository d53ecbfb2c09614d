/*
 * Runs an arithmetic puzzle. Four digit tokens and two stacks of four '+' and four '-' tokens are
 * laid out in slots, and the user drags them into a row of eight answer slots to build an
 * expression equal to targetValue. mouseReleased places each dropped Token in the first slot under
 * the pointer that accepts it, or returns it to its own slot. After any successful placement,
 * checkAnswer evaluates the answer row and updateMessage shows or hides the success message.
 * messageBox exists only after setupComponent, so updateMessage and its callers need that to have
 * run first.
 */
package nlvm.numberbounce;

import matti.geom.Bounds;
import matti.geom.Point;
import matti.gui.GuiColor;
import matti.gui.Painter;
import matti.gui.TextFont;
import matti.gui.TextPane;
import matti.gui.widget.Caption;
import matti.sprite.SpritePanel;

public class PuzzlePanel extends SpritePanel {

    NumberBounceApplet applet;

    Slot digitSlots[];
    Slot operatorSlots[];
    Slot answerSlots[];
    /**
     * The answer row holds up to eight tokens, but at least seven are needed for an answer to
     * count.
     */
    int answerCount = 8;
    int requiredCount = 7;

    TextFont bigFont;
    private TextPane messageBox;

    int targetValue;
    char digits[];

    boolean solved;

	/**
	 * Check the current state of the answer box
	 */
    private final void checkAnswer() {
        Token t;

        // Tokens are gathered in slot order with empty slots skipped, so gaps in the row close up;
        // only each token's first character is read.
        char chars[] = new char[answerCount];
        int charCount = 0;
        for ( int ctr = 0; ctr < answerCount; ctr++ ) {
            t = answerSlots[ctr].getToken();
            if ( t != null ) {
                chars[charCount] = t.getText().charAt(0);
                charCount++;
            }
        }

        int runningTotal = 0;
        int start = 0;
        boolean illegal = false;

        if ( charCount < requiredCount ) {
            illegal = true;
        } else {
            // A leading digit seeds the total; otherwise the expression must start with an
            // operator and the total starts at 0.
            if ( chars[0] >= '0' && chars[0] <= '9' ) {
                runningTotal = chars[0] - '0';
                start = 1;
            }

            // Reads operator-digit pairs left to right with no precedence. "3+4-2+1" goes 3, 7, 5,
            // 6, and the eight-token "+3+4-2+1" also gives 6. A non-operator where an operator
            // belongs, or an operator with no digit after it, makes the answer illegal.
            for ( int ctr = start; ctr < charCount && !illegal; ctr +=2 ) {
                if ( chars[ctr] == '+' || chars[ctr] == '-' ) {
                    boolean plus = chars[ctr] == '+';
                    if ( ctr+1 < charCount && chars[ctr+1] >= '0' && chars[ctr+1] <= '9' ) {
                        if ( plus ) runningTotal += chars[ctr+1] - '0';
                        else runningTotal -= chars[ctr+1] - '0';
                    } else {
                        illegal = true;
                    }
                } else {
                    illegal = true;
                }
            }
        }

        if ( runningTotal == targetValue && !illegal ) {
            solved = true;
        } else {
            solved = false;
        }

        updateMessage();
    }


    public synchronized void draw( Painter g ) {
        for ( int ctr = 0; ctr < 4; ctr++ ) {
            digitSlots[ctr].drawSlot(g);
        }
        for ( int ctr = 0; ctr < 2; ctr++ ) {
            operatorSlots[ctr].drawSlot(g);
        }
        for ( int ctr = 0; ctr < answerCount; ctr++ ) {
            answerSlots[ctr].drawSlot(g);
        }

        // Slot outlines and the target are painted first, then the sprites over them, then the
        // superclass's widgets.
        g.setColor(GuiColor.BLACK);
        g.setFont(bigFont);
        g.drawString("= "+targetValue,new Point(this.getLeft()+70.0,this.getBottom()+2.0));

        drawSprites(g);

        super.draw(g);
    }

    public void mouseReleased( Point p ) {
        // The superclass handles the release first; getDragged is then read as the token being
        // dropped, if any.
        super.mouseReleased(p);

        Token t = (Token)getDragged();

        if ( t != null ) {
            boolean placed = false;

            // Digit slots, then operator slots, then answer slots are tried, and the first that
            // accepts ends the search.
            for ( int ctr = 0; ctr < 4 && !placed; ctr++ ) {
                if ( digitSlots[ctr].containsPoint(p) ) {
                    placed = digitSlots[ctr].acceptToken(t);
                }
            }

            for ( int ctr = 0; ctr < 2 && !placed; ctr++ ) {
                if ( operatorSlots[ctr].containsPoint(p) ) {
                    placed = operatorSlots[ctr].acceptToken(t);
                }
            }

            for ( int ctr = 0; ctr < answerCount && !placed; ctr++ ) {
                if ( answerSlots[ctr].containsPoint(p) ) {
                    placed = answerSlots[ctr].acceptToken(t);
                }
            }

            // A drop on no accepting slot goes back to the slot the token came from.
            if ( !placed ) {
                t.getSlot().acceptToken(t);
            } else {
                // Checked after every placement, because moving a token out of the answer row into
                // a digit or operator slot also changes the expression.
                checkAnswer();
            }
        }
    }

    public void startPuzzle( char[] challenge, int target ) {
        digits = challenge;
        targetValue = target;

        solved = false;
        updateMessage();

        // Old tokens are removed before layoutSlots adds new ones, or both sets would stay on
        // screen.
        removeAllSprites();

        layoutSlots();
    }

    public void layoutSlots() {
        Point current = new Point(getLeft()+10,getTop()-12);
        Point delta = new Point(5.0,5.0);

        Token t;

        int offset = 0;

        // layout and fill the digit slots
        for ( int ctr = 0; ctr < 4; ctr++ ) {
            // The char's numeric value is written in decimal as the token text. Because offset
            // advances by two, digits entries 0, 2, 4 and 6 are used, so the array needs at least
            // seven entries.
            t = new Token(this,(int)digits[offset]+"");
            Bounds bounds = new Bounds(current,current.plus(delta));
            digitSlots[ctr] = new Slot(this, 1, bounds);
            digitSlots[ctr].acceptToken(t);
            addSprite(t);
            offset+=2;
            current.translate(new Point(8.5,0.0));
        }

        // layout and fill the two operator slots
        current.translate(new Point(20.0,0.0));
        Bounds bounds = new Bounds(current,current.plus(delta));
        // Each operator slot holds four stacked tokens and accepts only its own sign.
        operatorSlots[0] = new Slot(this, 4, bounds);
        operatorSlots[0].setAcceptedText("+");
        for ( int ctr = 0; ctr < 4; ctr++ ) {
            t = new Token(this,"+");
            addSprite(t);
            operatorSlots[0].acceptToken(t);
        }

        current.translate(new Point(8.5,0.0));
        bounds = new Bounds(current,current.plus(delta));
        operatorSlots[1] = new Slot(this, 4, bounds);
        operatorSlots[1].setAcceptedText("-");
        for ( int ctr = 0; ctr < 4; ctr++ ) {
            t = new Token(this,"-");
            addSprite(t);
            operatorSlots[1].acceptToken(t);
        }

        // now layout the empty user slots and we're done!
        current.translate(new Point(0.0,5.5));
        Point next = new Point(getLeft()+25.0,getBottom()+1.0);
        // Answer slots start empty with capacity one each, placed 5.5 apart along the bottom.
        for ( int ctr = 0; ctr < answerCount; ctr++ ) {
            bounds = new Bounds(next,next.plus(delta));
            answerSlots[ctr] = new Slot(this, 1, bounds);
            next.translate(new Point(5.5,0.0));
        }

    }

    protected void setupComponent() {

        layoutSlots();

        TextFont smallFont = new TextFont("TimesRoman",0,18);
        Caption digitLabel = new Caption("Numbers");
        digitLabel.setRect(60,5,180,25);
        digitLabel.setCaptionFont(smallFont);
        add(digitLabel);

        Caption operatorLabel = new Caption("Operation Signs");
        operatorLabel.setRect(290,5,180,25);
        operatorLabel.setCaptionFont(smallFont);
        add(operatorLabel);

        TextFont font = new TextFont("TimesRoman",0,25);
        // Created hidden; updateMessage shows it only while solved is true.
        messageBox = new TextPane(this,"Yes! You are correct!");
        messageBox.place(5, 75, widgetWidth-10,25);
        messageBox.setTextColor(GuiColor.BLACK);
        messageBox.setBackground(getBackground());
        messageBox.setFont(font);
        messageBox.setVisible(false);

    }

    public void setVisible( boolean e ) {
        super.setVisible(e);
        // messageBox is null until setupComponent runs, hence the check.
        if ( messageBox != null ) updateMessage();
    }

    private final void updateMessage() {
        // The background is re-read from the panel on each update so the box matches it.
        messageBox.setBackground(getBackground());
        messageBox.setVisible(solved);
    }

	public PuzzlePanel( NumberBounceApplet parent, char[] challenges, int target, double left, double right ) {
		super(parent);

        setOrigin(left, right, 0.0);
        setBackground(GuiColor.WHITE);

        setSnapping(false);

        applet = parent;

        digits = challenges;
        targetValue = target;

        // The slot arrays are sized here and filled by layoutSlots.
        digitSlots = new Slot[4];
        operatorSlots = new Slot[2];
        answerSlots = new Slot[answerCount];

        solved = false;

        bigFont = new TextFont("TimesRoman",1,32);
	}

}
