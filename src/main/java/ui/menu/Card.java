package ui.menu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A menu entry: its label at the left (or centred when align says so) and its value at the
 * right; an entry without a label shows its value as the label.
 */
public class Card extends Item {
	public static int cardWidth, cardHeight, cardSpacing, cardLeft, cardTop, cardGap, cardRight;
	public static int color, columns, rows, alignment, layout, maxLength, minLength;
	public static String[] labels;
	public static Image cursorImage, scrollImage;

	public String label;
	/** The id as text, which the digit keys look up. */
	public String tag;
	public String value;
	public String data;
	public int score = 0;
	public int blinkFrame = 0;
	public int maxWidth = 0;

	/**
	 * label indexes labels, -1 for none; kind keeps it.
	 */
	public Card(int label, int id, String value) {
		this(label < 0 ? null : labels[label], id, value);
		kind = label;
	}

	/**
	 * An entry of a choice page: its data is its id, the count that the page hands on.
	 */
	public Card(int label, int id, String value, boolean choice) {
		this(label, id, value);
		data = tag;
	}

	public Card(String label, int id, String value) {
		this.label = label;
		this.tag = Integer.toString(id);
		this.value = value;
		// the page margin is 18 on either side
		width = GameCanvas2.width - 36;
		syncHeight();
	}

	public void syncHeight() {
		height = GameCanvas2.images[0].getHeight() + ColorScheme.lineWidth;
	}

	public void paint() {
		Graphics g = GameCanvas2.graphics;
		int x = getAnchorX(), y = getAnchorY();
		if (highlighted || current) {
			g.setColor(current ? ColorScheme.shadow : ColorScheme.selection);
			g.fillRect(x, y, width, height);
		}
		if (marked && cursorImage != null)
			g.drawImage(cursorImage, x + 2, y + height / 2, Graphics.LEFT | Graphics.VCENTER);
		int font = !enabled ? 1 : highlighted ? 5 : 0;
		int textY = y + (height - GameCanvas2.images[font].getHeight()) / 2;
		int center = align & Graphics.HCENTER;
		GameCanvas2.drawText(font, new String[] { label == null ? value : label },
				center != 0 ? 0 : x + 10, textY, 0, center);
		if (label != null && value != null)
			GameCanvas2.drawText(font, new String[] { value }, x + width - 4, textY, 0,
					Graphics.RIGHT);
	}
}
