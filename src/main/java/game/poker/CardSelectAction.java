/*
 * Activates the focused item of the current page when that item takes input; GameScreen runs it on
 * the '#' key.
 */
package game.poker;

import ui.action.Action;
import ui.menu.InputModel;

class CardSelectAction implements Action {

    public void perform() {
        if (GameScreen.currentPile.items[GameScreen.currentPile.focused].input) {
            ((InputModel) GameScreen.currentPile.items[GameScreen.currentPile.focused]).activate();
        }
    }
}
