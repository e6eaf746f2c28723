package game.actions;

import ui.menu.FocusList;

/**
 * The menu's main page (pile) and the page last returned to (backPage).
 */
public class InfoPanel {
	public FocusList pile = null;
	public FocusList backPage = null;
}
