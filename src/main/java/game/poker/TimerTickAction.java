/*
 * Steps the right box's blink from GameResources.blinkTimer. A negative timer counts up with frame
 * 4 and gets frame 2 on reaching 0; at 0 it becomes 1 with frame 4; positive values change
 * nothing.
 */
package game.poker;

import ui.action.Action;
import game.GameResources;

class TimerTickAction implements Action {
	public TimerTickAction() {
	}

	public void perform() {
		if (GameResources.blinkTimer < 0) {
			GameResources.blinkTimer++;
			if (GameResources.blinkTimer == 0)
				GameScreen.rightBox.blinkFrame = 2;
			else
				GameScreen.rightBox.blinkFrame = 4;
		} else {
			if (GameResources.blinkTimer == 0) {
				GameResources.blinkTimer = 1;
				GameScreen.rightBox.blinkFrame = 4;
			}
		}
	}
}
