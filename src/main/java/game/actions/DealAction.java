/*
 * Shows a help box whose two texts come from the row GameData.helpBodies[helpIndex], with a
 * SetPageAction for the given page as the box's action, then sets the right box's blink frame to
 * 1.
 */
package game.actions;

import ui.menu.FocusList;
import game.poker.GameScreen;
import game.org.GameData;
import ui.action.Action;

public class DealAction implements Action {

	Action action;

	int helpIndex = 0;

	public DealAction(FocusList page, int helpIndex) {
		action = new SetPageAction(page);
		this.helpIndex = helpIndex;
	}

	public void perform() {
		if (helpIndex == 2) {
		}
		// Show the box.
		GameScreen.showMenu(GameData.helpBodies[helpIndex][0],
				GameData.helpBodies[helpIndex][1], false, action);

		// Set the message item's blink frame.
		GameScreen.rightBox.blinkFrame = 1;
	}

}
