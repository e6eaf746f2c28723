package ui.menu;

/**
 * Colours and sizes of the menu pages, set by GameData.initGame and GameResources.configure.
 */
public class ColorScheme {
	public static int foreground, background, highlight, border, shadow, selection, caret,
			disabled;
	public static int lineWidth, panelPadding, panelMargin;
}
