package ui.menu;

import javax.microedition.lcdui.Graphics;

import ui.action.Action;

/**
 * A soft key box, centred on the origin: cell 0 of the box strip images[6] at rest, 1 pressed, 2
 * lit, with its command label in the fonts 7, 8 and 9 that match.
 */
public class FontSet extends Item {
	public static int topMargin, bottomMargin, leftMargin, rightMargin;
	public static String[] commandLabels;

	public boolean armed = false;
	/** Frames left to show the box lit. */
	public int blinkFrame = 0;
	/** Index of the label in commandLabels. */
	public int stateCode;

	public FontSet(int stateCode) {
		this.stateCode = stateCode;
	}

	public void draw() {
		int cell = armed ? 1 : blinkFrame > 0 ? 2 : 0;
		if (blinkFrame > 0)
			blinkFrame--;
		GameCanvas2.drawItem(6, cell, 0, 0, Graphics.HCENTER | Graphics.VCENTER);
		GameCanvas2.drawText(7 + cell, new String[] { commandLabels[stateCode] }, 0,
				-GameCanvas2.images[7 + cell].getHeight() / 2, 0, Graphics.HCENTER);
	}
}
