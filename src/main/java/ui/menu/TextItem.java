package ui.menu;

/**
 * Text wrapped to a width in one font, with lineSpacing pixels between lines.
 */
public class TextItem extends Item {
	private final String[] lines;
	private final int font;
	private final int lineSpacing;

	public TextItem(String text, int width, int font) {
		this(text, width, font, 0);
	}

	public TextItem(String text, int width, int font, int lineSpacing) {
		this.font = font;
		this.lineSpacing = lineSpacing;
		this.width = width;
		lines = GameCanvas2.wrapText(font, text, width);
		height = lines.length * (GameCanvas2.images[font].getHeight() + lineSpacing);
	}

	public void paint() {
		// The horizontal anchor point of the box is the origin.
		GameCanvas2.drawText(font, lines, 0, getAnchorY(), lineSpacing, align);
	}
}
