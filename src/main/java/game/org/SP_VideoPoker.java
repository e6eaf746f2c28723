package game.org;

import ui.core.Config;
import game.GameResources;
import game.poker.SplashScreen;
import ui.menu.GameCanvas;
import ui.menu.GameCanvas2;
import ui.menu.Screen;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The frame loop runs through Display.callSerially(), with run() rescheduling itself.
 */
public class SP_VideoPoker extends MIDlet implements Runnable {
	protected Thread runThread;

	public SP_VideoPoker() {
		GameData.videoPoker = this;
		GameData.display = Display.getDisplay(this);

		// room for three screens
		GameCanvas.screens = new Screen[3];

		Config.enabled = true;

		GameData.canvas = new GameCanvas();
	}

	public void startApp() {
		// started marks setup as done, so a later startApp() does not rebuild the splash or the
		// buffer, nor start a second frame loop beside the one still running.
		final boolean resumed = GameData.started;
		if (!GameData.started) {
			GameCanvas canvas = GameData.canvas;
			GameCanvas.doubleBuffered = canvas.isDoubleBuffered();
			// Without platform double buffering, drawing goes to an offscreen image of
			// GameCanvas2's size.
			if (canvas.isDoubleBuffered() == false) {
				GameCanvas2.buffer = Image.createImage(GameCanvas2.width,
						GameCanvas2.height);
				GameCanvas2.graphics = GameCanvas2.buffer.getGraphics();
			}

			// Read the keyReleased application property.
			try {
				String keyEvents = getAppProperty("keyReleased");
				// Only the value "0" turns on useKeyReleased. A missing or other value leaves it
				// off.
				if (keyEvents != null && keyEvents.equals("0"))
					GameCanvas.useKeyReleased = true;
			} catch (Exception ome) {
			}

			// Load the first screen data.
			GameCanvas.screens[GameData.screenSplash] = new SplashScreen();

			GameData.switchScreen(GameData.screenSplash);

			GameData.started = true;
		}

		GameData.display.setCurrent(GameData.canvas);

		GameData.setDelay(1);

		if (!resumed)
			run();
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void run() {
		// A negative delay stops the loop, because nothing reschedules run().
		if (GameData.delayMs < 0)
			return;

		// frameStart holds the start time of the last frame. This yields until delayMs has passed
		// since then.
		while (GameData.frameStart + GameData.delayMs >= System
				.currentTimeMillis())
			Thread.yield();

		GameData.frameStart = System.currentTimeMillis();

		// State 9 is STATE_TEXT_THREE. The game is set up once here, and state 10 lets the splash
		// carry on.
		if (SplashScreen.state == 9) {

			GameResources.configure();
			GameResources.loadImages();
			GameData.initGame();
			SplashScreen.showGame();
			SplashScreen.state = 10;
		}

		// redraw and schedule the next frame
		GameData.canvas.repaint();
		// Runs run() again after pending repaints are serviced.
		GameData.display.callSerially(this);
	}
}
