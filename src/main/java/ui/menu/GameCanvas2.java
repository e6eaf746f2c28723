package ui.menu;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The renderer. Slot i holds a strip images[i] with one cell per character of textSets[i]; a
 * font slot's charWidths[i] lists groups of characters, group g drawn g pixels narrower than a cell.
 */
public class GameCanvas2 {
	public static int width = 0;
	public static int height = 0;
	public static Image buffer = null;
	public static Graphics graphics = null;
	public static Image[] images = null;
	public static String[] textSets = null;
	public static String[][] charWidths = null;
	public static boolean paintable = false;
	public static boolean repaintRequested = false;

	private static int advance(int font, char c) {
		int w = images[font].getWidth() / textSets[font].length();
		if (charWidths[font] != null)
			for (int i = 0; i < charWidths[font].length; i++)
				if (charWidths[font][i].indexOf(c) >= 0)
					return w - i;
		return w;
	}

	private static int textWidth(int font, String text) {
		int w = 0;
		for (int i = 0; i < text.length(); i++)
			w += advance(font, text.charAt(i));
		return w;
	}

	/**
	 * Breaks text at '\n' and between words so that no line is wider than width, unless one word
	 * is.
	 */
	public static String[] wrapText(int font, String text, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		while (start <= text.length()) {
			int end = start;
			while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n')
				end++;
			String word = text.substring(start, end);
			String joined = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && textWidth(font, joined) > width) {
				lines.addElement(line);
				joined = word;
			}
			line = joined;
			if (end == text.length() || text.charAt(end) == '\n') {
				lines.addElement(line);
				line = "";
			}
			start = end + 1;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	/**
	 * Draws the lines downward from y, the top of the first. Of the anchor only HCENTER and RIGHT
	 * count, for each line; otherwise x is its left edge.
	 */
	public static void drawText(int font, String[] lines, int x, int y, int lineSpacing, int anchor) {
		for (int i = 0; i < lines.length; i++) {
			int lx = x;
			if ((anchor & Graphics.HCENTER) != 0)
				lx -= textWidth(font, lines[i]) / 2;
			else if ((anchor & Graphics.RIGHT) != 0)
				lx -= textWidth(font, lines[i]);
			for (int j = 0; j < lines[i].length(); j++) {
				char c = lines[i].charAt(j);
				int cell = textSets[font].indexOf(c);
				if (cell >= 0)
					drawItem(font, cell, lx, y, Graphics.TOP | Graphics.LEFT);
				lx += advance(font, c);
			}
			y += images[font].getHeight() + lineSpacing;
		}
	}

	public static void drawItem(int slot, int frame, int x, int y, int anchor) {
		Image image = images[slot];
		if (image == null)
			return;
		int w = image.getWidth() / textSets[slot].length();
		graphics.drawRegion(image, frame * w, 0, w, image.getHeight(), Sprite.TRANS_NONE, x, y,
				anchor);
	}
}
