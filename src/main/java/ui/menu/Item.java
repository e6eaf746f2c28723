package ui.menu;

import javax.microedition.lcdui.Graphics;

import ui.action.Action;

/**
 * A list entry. It paints at the origin its list translates to; its box lies getAnchorX(),
 * getAnchorY() from there, by the Graphics anchor bits in align.
 */
public class Item {
	public int width = 0;
	public int height = 0;
	public boolean fixed = false;
	public boolean visible = true;
	/** Can be selected. */
	public boolean enabled = false;
	public boolean highlighted = false;
	/** Pressed, until the key is released. */
	public boolean current = false;
	/** The chosen entry of its page. */
	public boolean marked = false;
	/** An InputModel that takes keys. */
	public boolean input = false;
	public boolean hidden = false;
	public int kind = 0;
	public int align = 0;
	public int group = 0;
	public int weight = 0;
	/** Selection steps for up, left, right and down. */
	public int stepUp = -1, stepLeft = -1, stepRight = 1, stepDown = 1;
	public Action action = null;

	public void paint() {
	}

	public int getAnchorX() {
		if ((align & Graphics.HCENTER) != 0)
			return -width / 2;
		return (align & Graphics.RIGHT) != 0 ? -width : 0;
	}

	public int getAnchorY() {
		if ((align & Graphics.VCENTER) != 0)
			return -height / 2;
		return (align & Graphics.BOTTOM) != 0 ? -height : 0;
	}
}
