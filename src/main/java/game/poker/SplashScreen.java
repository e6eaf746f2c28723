/*
 * Plays the splash animation as a state machine. Each update() call draws the current state's
 * frame into GameCanvas2's buffer, and timeUp() moves the static state on once that state's delay
 * in STATE_DELAYS has passed. loadAssets fixes the canvas size, loads the images and registers
 * strips in slots 24, 25 and 29 for drawItem. STATE_TEXT_THREE is only left when SP_VideoPoker.run
 * loads the game resources and sets state to 10. The closing states wipe the table image in row by
 * row, then STATE_DONE builds the game screens and switches to the menu.
 */
package game.poker;

import ui.menu.GameCanvas;
import ui.menu.GameCanvas2;
import ui.menu.Screen;
import game.org.GameData;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Screen {
	// frames
	public static final int FRAME_BG = 0;
	/**
	 * Indices into images, in IMAGE_NAMES order; images[8] is registered as slot 25 rather than
	 * drawn by name.
	 */
	public static final int FRAME_LOGO = 1;
	public static final int FRAME_FIRST_LETTER = 2;
	public static final int FRAME_SECOND_LETTER = 3;
	public static final int FRAME_THIRD_LETTER = 4;
	public static final int FRAME_FIFTH_LETTER = 5;
	public static final int FRAME_SIXTH_LETTER = 6;
	public static final int FRAME_SEVENTH_LETTER = 7;
	public static final int FRAME_EIGHTH_LETTER = 8;
	public static final int FRAME_LOADING = 9;
	/**
	 * loadAssets reads each name as /splash/<name>.png, and this array's length sets the size of
	 * images.
	 */
	public static final String[] IMAGE_NAMES = { "bg", "spin3logo_all", "s",
			"p", "i", "n", "3", "tm", "poweredbymg", "spinlite_loading" };
	public static Image[] images = null;

	// constants
	public static final int STATE_INIT = 0;
	public static final int STATE_FADE_IN = 1;
	public static final int STATE_SLIDE_ONE = 2;
	public static final int STATE_SLIDE_TWO = 3;
	public static final int STATE_TEXT_ONE = 4;
	public static final int STATE_TEXT_TWO = 5;
	public static final int STATE_HOLD = 6;
	public static final int STATE_REVEAL = 7;
	public static final int STATE_WAIT = 8;
	public static final int STATE_TEXT_THREE = 9;
	public static final int STATE_TEXT_FOUR = 10;
	public static final int STATE_BLINK_ONE = 11;
	public static final int STATE_BLINK_TWO = 12;
	public static final int STATE_END = 13;
	public static final int STATE_DONE = 14;
	/**
	 * Milliseconds to hold each state, indexed by state. The 15 entries cover STATE_DONE (14) as
	 * well, so STATE_INIT holds the background for 1000 ms.
	 */
	public static final int[] STATE_DELAYS = { 1000, 75, 75, 100, 100, 100,
			100, 100, 100, 100, 100, 100, 300, 100, 10 };
	/**
	 * 0 means no timer is running. timeUp sets it on its first call in a state and clears it when
	 * the delay passes, so each state waits one full delay from its first check.
	 */
	public static long stateStart = 0;
	public static int state = 0;

	public static int slideX = 0;
	public static int slideCount = 0;
	public static int textIndex = 0;
	public static int slideOffset = 0;
	/**
	 * Per-row divisors for the wipe, doubled on each drawStrip call; the 15 entries fix how many
	 * STATE_END frames draw a strip.
	 */
	private int stepCounts[] = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
	private int step = 0;
	private static final int MAX_STEPS = 10;
	private static final int STRIP_HEIGHT = 32;
	/**
	 * With the loading image 90 wide on the 176-wide canvas, 88 - 15 = 73 centres one of its three
	 * frames.
	 */
	private static int textX;

	public SplashScreen() {
		state = 0;
		loadAssets();
		stateStart = 0;
	}

	/**
	 * Called once per frame, it draws into GameCanvas2.graphics. Only some states repaint the
	 * background; the rest draw over the previous frame.
	 */
	public void update() {
		GameCanvas2.paintable = true;

		switch (state) {
		case STATE_INIT:
			if (timeUp())
				state = STATE_FADE_IN;
			else
				GameCanvas2.graphics.drawImage(images[FRAME_BG], 0, 0, 20);
			break;
		case STATE_FADE_IN:
			// Because of the &&, slideX only grows when the delay has passed. It is stepped back
			// to 6 so it stays below the seven characters of textSets[24].
			if (timeUp() && ++slideX > 6) {
				slideX--;
				state = STATE_SLIDE_ONE;
			} else {
				GameCanvas2.graphics.drawImage(images[FRAME_BG], 0, 0, 20);
				GameCanvas2.drawItem(24, slideX, 7, 78, 20);
			}
			break;
		case STATE_SLIDE_ONE:
			// slideCount runs 1 to 12 and the row shows slideCount >> 1 of the letter images 2 to
			// 7, side by side from x 56.
			if (timeUp() && ++slideCount > 12)
				state = STATE_SLIDE_TWO;
			else {
				GameCanvas2.graphics.drawImage(images[FRAME_BG], 0, 0, 20);
				GameCanvas2.drawItem(24, slideX, 7, 78, 20);

				int imgX = 56;
				for (int i = 0; i < slideCount >> 1; i++) {
					// On even counts the newest letter sits one pixel left. At slideCount 4,
					// letters 0 and 1 are drawn and letter 1 is shifted.
					if (i == (slideCount >> 1) - 1 && slideCount % 2 == 0)
						imgX--;
					GameCanvas2.graphics
							.drawImage(images[2 + i], imgX, 90, 20);
					imgX += images[2 + i].getWidth();
				}
			}
			break;
		case STATE_SLIDE_TWO:
			// textIndex is kept below textSets[25].length(). With the label "1234" it stops at
			// 3.
			if (timeUp()
					&& ++textIndex >= GameCanvas2.textSets[25].length()) {
				textIndex--;
				state = STATE_TEXT_ONE;
			} else {
				GameCanvas2.graphics.drawImage(images[FRAME_BG], 0, 0, 20);
				GameCanvas2.drawItem(24, slideX, 7, 78, 20);

				int imgX = 56;
				for (int i = 0; i < slideCount >> 1; i++) {
					GameCanvas2.graphics
							.drawImage(images[2 + i], imgX, 90, 20);
					imgX += images[2 + i].getWidth();
				}

				GameCanvas2.drawItem(25, textIndex, 57, 122, 20);
			}
			break;
		case STATE_TEXT_ONE:
			GameCanvas2.graphics.drawImage(images[FRAME_BG], 0, 0, 20);
			GameCanvas2.drawItem(24, slideX, 7, 78, 20);

			int imgX = 56;
			for (int i = 0; i < slideCount >> 1; i++) {
				GameCanvas2.graphics.drawImage(images[2 + i], imgX, 90, 20);
				imgX += images[2 + i].getWidth();
			}

			GameCanvas2.drawItem(25, textIndex, 57, 122, 20);

			// Jumps straight to STATE_REVEAL, skipping states 5 and 6, and clears the slide
			// counters that resetProgress would otherwise leave.
			if (timeUp()) {
				state = STATE_REVEAL;
				textIndex--;
				slideX = 0;
				slideCount = 0;
			}
			break;
		case STATE_REVEAL:
			if (timeUp())
				state = STATE_WAIT;
			// From here to STATE_BLINK_ONE only the slot 29 frame at (textX, 165) is redrawn over
			// the last full picture.
			GameCanvas2.drawItem(29, 1, textX, 165, 20);
			break;
		case STATE_WAIT:
			if (timeUp())
				state = STATE_TEXT_THREE;
			GameCanvas2.drawItem(29, 2, textX, 165, 20);
			break;
		case STATE_TEXT_THREE:
			// No timeUp check, so this frame repeats until SP_VideoPoker.run sets state to 10.
			GameCanvas2.drawItem(29, 3, textX, 165, 20);
			break;
		case STATE_TEXT_FOUR:
			if (timeUp())
				state = STATE_BLINK_ONE;
			GameCanvas2.drawItem(29, 2, textX, 165, 20);
			break;
		case STATE_BLINK_ONE:
			if (timeUp())
				state = STATE_BLINK_TWO;
			GameCanvas2.drawItem(29, 1, textX, 165, 20);
			break;
		case STATE_BLINK_TWO:
			if (timeUp())
				state = STATE_END;
			GameCanvas2.graphics.drawImage(images[FRAME_BG], 0, 0, 20);
			GameCanvas2.drawItem(24, 6, 7, 78, 20);

			imgX = 56;
			// Forced to 12 so all six letters show. For the last letter, images[7], the even-count
			// shift and the +1 cancel, so it sits flush.
			slideCount = 12;
			for (int i = 0; i < slideCount >> 1; i++) {
				if (i == (slideCount >> 1) - 1 && slideCount % 2 == 0)
					imgX--;
				if (2 + i == 7)
					imgX++;
				GameCanvas2.graphics.drawImage(images[2 + i], imgX, 90, 20);
				imgX += images[2 + i].getWidth();
			}

			GameCanvas2.drawItem(25, 3, 57, 122, 20);
			break;
		case STATE_END:
			// Draws one more strip row per frame while rows remain, and drops any exception from
			// drawing. STATE_DONE needs both all 15 steps and the delay.
			if (step < stepCounts.length) {
				try {
					drawStrip();
				} catch (Exception e) {
				}
				step++;
			}
			if (timeUp()) {
				if(step == stepCounts.length)
					state = STATE_DONE;
			}

			break;
		case STATE_DONE:
			// Frames slow to 30 ms. The game screen and listeners are set up before the switch to
			// the menu, and the splash slot is released last.
			GameData.setDelay(30);
			GameScreen.instance.update();
			GameCanvas.screens[GameData.screenGame] = new PokerScreen();
			GameScreen.linkListeners();
			
			resetProgress();
			GameData.switchScreen(GameData.screenMenu);
			GameCanvas.screens[GameData.screenSplash] = null;
			break;
		}

	}

	/**
	 * Clears only the splash slots (24 and up) of images. Lower slots are left as they are.
	 */
	private static void resetProgress() {
		for (int i = 0; i < images.length; i++)
			images[i] = null;
		for (int i = 24; i < GameCanvas2.images.length; i++)
			GameCanvas2.images[i] = null;

		slideX = 0;
	}

	private static boolean timeUp() {
		if (stateStart > 0) {
			// Strict >, so with stateStart 5000 and the 1000 ms of STATE_INIT this is first true
			// at 5001.
			if (System.currentTimeMillis() > stateStart + STATE_DELAYS[state]) {
				stateStart = 0;
				return true;
			} else
				return false;
		} else
			stateStart = System.currentTimeMillis(); // started
		return false;
	}

	private void drawStrip() {
		// rowH is 208 / 10 = 20, so rows 0 to 9 cover the screen.
		int frame = 0, rowH = GameCanvas2.height / MAX_STEPS;

		// Each row's divisor doubles (1, 2, 4 … 32), so srcX = 176 / count - 1 falls 175, 87, 43,
		// 21, 10, 4. The right part of the table image from srcX is drawn at x 0, and the row
		// fills out frame by frame.
		for (int index = 0; index <= step; index++) {
			// double draw counts
			if (stepCounts[index] == GameCanvas2.width)
				stepCounts[index] = GameCanvas2.width;
			else
				stepCounts[index] = stepCounts[index] * 2;

			// calc offset
			int srcX = (GameCanvas2.width) / stepCounts[index] - 1;

			// get frame and y
			if (index > MAX_STEPS)
				break;

			int dstY = 0;
			if (index < MAX_STEPS)
				dstY = index * rowH;
			else {
				// Only index 10 gets here, because larger indexes break earlier. frameIndex gives
				// -1 outside steps 10 to 13, so dstY turns negative and the loop stops.
				frame = frameIndex(stepCounts[index], step);
				dstY = frame * rowH;
			}

			if (dstY < 0)
				break;

			// continue with the second image when the strip passes the bottom of the first
			if (dstY + rowH >= GameData.imageTable.getHeight()) {
				// With a table image 200 high and dstY 180, part1H is 20 and the logo image's top
				// continues below it.
				int part1H = GameData.imageTable.getHeight() - dstY;
				GameCanvas2.graphics.drawRegion(GameData.imageTable, srcX, dstY,
						GameCanvas2.width - srcX, part1H, 0, 0, dstY,
						Graphics.TOP | Graphics.LEFT);
				GameCanvas2.graphics.drawRegion(GameData.imageLogo, srcX, 0,
						GameCanvas2.width - srcX, GameData.imageLogo.getHeight(), 0, 0, dstY + part1H,
						Graphics.TOP | Graphics.LEFT);
			} else
				GameCanvas2.graphics.drawRegion(GameData.imageTable, srcX, dstY,
						GameCanvas2.width - srcX, rowH, 0, 0, dstY,
						Graphics.TOP | Graphics.LEFT);

			// Once a row reaches 32 it becomes the full width, so from then on srcX is 176 / 176 -
			// 1 = 0 and the whole row is drawn.
			if (stepCounts[index] == STRIP_HEIGHT)
				stepCounts[index] = GameCanvas2.width;
		}
	}

	/**
	 * Maps step 10 to 13 and the current divisor to a row number; for example, step 10 with count
	 * 32 gives row 5, at y 100.
	 */
	private int frameIndex(int count, int stepIndex) {
		switch (stepIndex) {
		case MAX_STEPS:
			switch (count) {
			case 32:
				return 5;
			case 16:
				return 6;
			case 8:
				return 7;
			case 4:
				return 8;
			case 2:
				return 9;
			}
			return 4;
		case 11:
			switch (count) {
			case 32:
				return 6;
			case 16:
				return 7;
			case 8:
				return 8;
			case 4:
				return 9;
			}
			return 5;
		case 12:
			switch (count) {
			case 32:
				return 7;
			case 16:
				return 8;
			case 8:
				return 9;
			}
			return 6;
		case 13:
			switch (count) {
			case 32:
				return 8;
			case 16:
				return 9;
			}
			return 7;
		}
		return -1;
	}

	/**
	 * Called from SP_VideoPoker.run while state is 9, so the menu screen exists before STATE_DONE
	 * switches to it.
	 */
	public static void showGame() {
		GameCanvas.screens[GameData.screenMenu] = new GameScreen();
		GameScreen.dirty = true;
	}

	public void waitFor() {
		GameData.setDelay(100);
	}

	/**
	 * Must run before update: it sets the 176 by 208 canvas and every slot the states draw from.
	 * The images are loaded before the slots are registered and before textX is taken.
	 */
	public static final void loadAssets() {
		GameCanvas2.height = 208;
		GameCanvas2.width = 176;

		// create image space
		GameCanvas2.images = new Image[30];
		GameCanvas2.textSets = new String[30];

		// set secondary array for game
		GameCanvas2.charWidths = new String[30][];

		// num frames
		images = new Image[IMAGE_NAMES.length];

		// stream files from midlet jar

		// game data
		GameData.imageTable = GameData.loadImage("/m_bg.r", false);
		GameData.imageLogo = GameData.loadImage("/f.r", false);

		// reusable string buffer
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < IMAGE_NAMES.length; i++) {
			buffer.setLength(0);
			buffer.append("/splash/");
			buffer.append(IMAGE_NAMES[i]);
			buffer.append(".png");

			images[i] = GameData.loadImage(buffer.toString(), false);
		}

		GameCanvas2.images[24] = images[FRAME_LOGO];
		GameCanvas2.textSets[24] = "1234567";
		GameCanvas2.images[25] = images[8];
		GameCanvas2.textSets[25] = "1234";
		GameCanvas2.images[29] = images[FRAME_LOADING];
		GameCanvas2.textSets[29] = "123";
		textX = GameCanvas2.width / 2 - images[FRAME_LOADING].getWidth() / 6;

	}

}
