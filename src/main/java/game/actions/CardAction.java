package game.actions;

import game.org.GameData;
import game.poker.GameScreen;
import ui.action.Action;

public class CardAction implements Action {

	private int screen;

	public CardAction(int screen) {
		this.screen = screen;
	}

	public void perform() {
		GameData.switchScreen(screen);

		// Only for screenGame, a New Game card blink frame of 1 is cleared. Other frames are kept.
		if (screen == GameData.screenGame)
			if (GameScreen.newGameCard.blinkFrame == 1)
				GameScreen.newGameCard.blinkFrame = 0;
	}

}
