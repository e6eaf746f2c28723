package ui.menu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The MIDlet's only displayable. It runs the current screen into GameCanvas2.graphics and hands
 * it the keys and touches.
 */
public class GameCanvas extends Canvas {
	public static Screen[] screens;
	public static int currentScreen = 0;
	public static boolean doubleBuffered = false;
	public static boolean useKeyReleased = false;
	public static boolean keypadHidden = false;

	public GameCanvas() {
		setFullScreenMode(true);
		// On a touch screen the keypad is drawn on the screen and takes height from the canvas.
		keypadHidden = hasPointerEvents();
	}

	protected void paint(Graphics g) {
		if (doubleBuffered)
			GameCanvas2.graphics = g;
		GameCanvas2.repaintRequested = false;
		Screen screen = screens[currentScreen];
		screen.update();
		screen.paint();
		if (!doubleBuffered && GameCanvas2.paintable)
			g.drawImage(GameCanvas2.buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		if (GameCanvas2.repaintRequested)
			repaint();
	}

	private int toCode(int keyCode) {
		if ((keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) || keyCode == KEY_POUND
				|| keyCode == KEY_STAR)
			return keyCode;
		if (keyCode == -6)
			return 3;
		if (keyCode == -7)
			return 4;
		return getGameAction(keyCode);
	}

	protected void keyPressed(int keyCode) {
		int code = toCode(keyCode);
		screens[currentScreen].onKeyCode(code);
		if (!useKeyReleased)
			screens[currentScreen].onKeyAction(code);
	}

	protected void keyReleased(int keyCode) {
		if (useKeyReleased)
			screens[currentScreen].onKeyAction(toCode(keyCode));
	}

	protected void pointerPressed(int x, int y) {
		screens[currentScreen].onTouchDown(x, y);
	}

	protected void pointerReleased(int x, int y) {
		screens[currentScreen].onTouch(x, y);
	}
}
