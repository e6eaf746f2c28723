package ui.menu;

import javax.microedition.lcdui.Canvas;

import game.org.TextInputForm;

/**
 * A text field: text with a caret, in the font slot charSetIndex.
 */
public class InputModel extends Item {
	public static int charSetIndex = 0;
	public static boolean cursorBlink = false;

	public boolean secret = false;
	public boolean fitToText = false;
	public StringBuffer text = new StringBuffer();
	public int caret = 0;
	public int maxLength = -1;
	public int defaultLength = 0;

	public InputModel() {
		input = true;
	}

	public void clearInput() {
		text.setLength(0);
		caret = 0;
	}

	public void setCursor(int caret) {
		this.caret = caret;
	}

	/**
	 * Puts the caret at the character under x pixels from the left edge.
	 */
	public void setOffset(int x) {
		int cell = GameCanvas2.images[charSetIndex].getWidth()
				/ GameCanvas2.textSets[charSetIndex].length() + 2;
		setCursor(Math.min(text.length(), Math.max(0, x / cell)));
	}

	/**
	 * Opens the platform editor on this field.
	 */
	public void activate() {
		TextInputForm.open(this);
	}

	/**
	 * Types c at the caret while the field has room.
	 */
	public boolean accepts(char c) {
		if (maxLength > -1 && text.length() >= maxLength)
			return false;
		text.insert(caret, c);
		return true;
	}

	public void reset() {
		caret = 0;
	}

	/**
	 * Moves the caret by Canvas.LEFT or RIGHT; false when it cannot move.
	 */
	public boolean acceptKey(int key) {
		if (key == Canvas.LEFT && caret > 0)
			caret--;
		else if (key == Canvas.RIGHT && caret < text.length())
			caret++;
		else
			return false;
		return true;
	}
}
