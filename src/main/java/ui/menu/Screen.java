package ui.menu;

/**
 * One page set of the game that GameCanvas runs: each frame update() then paint(), and the
 * canvas's keys and touches through the four input hooks.
 */
public abstract class Screen {

	/**
	 * Runs when GameData.switchScreen makes this the current screen.
	 */
	public void show() {
	}

	public void update() {
	}

	public void paint() {
	}

	/**
	 * A key press, as a code: 3 left soft, 4 right soft, 8 fire, Canvas.UP/DOWN/LEFT/RIGHT,
	 * 48-57 digits, 35 '#', 42 '*'.
	 */
	public void onKeyCode(int keyCode) {
	}

	/**
	 * A key release, or the press itself when GameCanvas.useKeyReleased is off.
	 */
	public void onKeyAction(int keyCode) {
	}

	public void onTouchDown(int x, int y) {
	}

	public void onTouch(int x, int y) {
	}
}
