/*
 * Performing it calls GameData.exitGame and does nothing else.
 */
package game.actions;

import ui.action.Action;
import game.org.GameData;

public class ResumeAction implements Action {

	public void perform() {
		GameData.exitGame();

	}

}
