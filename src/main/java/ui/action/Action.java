package ui.action;

/**
 * What a menu entry, a soft key box or a dialog runs when it is chosen.
 */
public interface Action {
	public void perform();
}
