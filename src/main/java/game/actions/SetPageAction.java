package game.actions;

import ui.menu.FocusList;
import game.poker.GameScreen;
import ui.action.Action;

public class SetPageAction implements Action {

	protected FocusList page;

	public SetPageAction(FocusList page) {
		this.page = page;
	}

	public void perform() {
		// Only the main pile marks the screen dirty and becomes the info panel's back page. Main
		// and help pages both clear the right box's own action, so that it runs the selected
		// item's action again.
		if (page == GameScreen.mainPile) {
			GameScreen.dirty = true;
			GameScreen.infoPanel.backPage = GameScreen.mainPile;
			GameScreen.rightBox.action = null;
		} else {
			GameScreen.dirty = false;
		}
		if (page == GameScreen.helpPile) {
			GameScreen.rightBox.action = null;
		}
		GameScreen.currentPile = page;
		GameScreen.updateEnabled(page);
		GameScreen.instance.reset();
	}
}
