/*
 * Confirms a choice on a sub page. It marks the list's selection, copies the selected card's data
 * into the target card's value, flags the bet as changed, then runs the SetPageAction built for
 * the list's parent.
 */
package game.poker;

import game.actions.SetPageAction;
import ui.action.Action;
import ui.menu.Card;
import ui.menu.FocusList;

class CardTakeAction extends SetPageAction implements Action {

    private FocusList list;
    private Card card;

    public CardTakeAction(final FocusList list, final Card card) {
        super(list.parent);
        this.list = list;
        this.card = card;
    }

    public void perform() {
        list.setSelectedFlag(true);
        card.value = ((Card) list.items[list.selected]).data;
        PokerScreen.betChanged = true;
        super.perform();
    }
}
