package ui.menu;

/**
 * A numbered entry: value is its number as text.
 */
public class NumberItem extends Item {
	public static int color, columns, rows, alignment, layout, maxLength, minLength;
	public static int labelWidth, labelHeight, textX, textY, valueX, valueY;
	public static String[] labels;

	public String value = "";
}
