package game.poker;

import game.actions.SetPageAction;
import game.org.GameData;
import ui.action.Action;
import ui.menu.Card;
import ui.menu.FocusList;

class SelectAction extends SetPageAction implements Action {

    private FocusList list;
    private Card card;

    public SelectAction(final FocusList list, final Card card) {
        super(list.parent);
        this.list = list;
        this.card = card;
    }

    public void perform() {
        list.setSelectedFlag(true);
        // Copies the chosen item's value onto the card shown on the parent page.
        card.value = ((Card) list.items[list.selected]).value;
        // On the sound page, index 1 starts playback unless already playing and index 2 stops
        // it. Any other page marks the bet as changed.
        if (list == GameScreen.soundPile) {
            if (GameScreen.soundPile.selected == 1) {
                if (!GameData.dataStore.isPlaying()) {
                    GameData.dataStore.play(GameData.soundFiles);
                }
            } else if (GameScreen.soundPile.selected == 2) {
                GameData.dataStore.stop();
            }
        } else {
            PokerScreen.betChanged = true;
        }
        super.perform();
    }
}
