/*
 * Plays the video poker MIDlet from start to exit in a headless MicroEmulator. startTheMidlet
 * launches it once. press and tap send key and pointer events through the DisplayAccess, and
 * settle blocks until the display's serial queue gets past them. Tests read and set the static
 * GameData and GameScreen state and the PokerScreen fields directly, planting cards in deck and
 * hand before a draw or a pick so that each outcome is fixed. All tests share one MIDlet, so each
 * relies on the state its predecessor in name order leaves.
 */
package game.poker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.org.GameData;
import game.org.SP_VideoPoker;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import javax.microedition.lcdui.Graphics;

import ui.menu.Card;
import ui.menu.FocusList;
import ui.menu.GameCanvas;
import ui.menu.GameCanvas2;
import ui.menu.Item;

/**
 * Runs the MIDlet in MicroEmulator, from the JAD, and plays it through the device's keys and
 * touches. The tests run in name order: each leaves the game where the next one starts.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
	/**
	 * Raw device key codes. GameCanvas.toCode turns -6 and -7 into the soft codes 3 and 4 and
	 * passes the others through getGameAction.
	 */
	static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3,
			RIGHT = -4;
	static DisplayAccess device;

	@BeforeClass
	public static void startTheMidlet() throws Exception {
		Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad",
				"videopoker.jad", SP_VideoPoker.class.getName() });
		// Setup is complete only when the splash has given way to the menu screen and the game
		// screen has been built.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GameCanvas.currentScreen == GameData.screenMenu
						&& GameCanvas.screens[GameData.screenGame] != null;
			}
		});
		device = MIDletBridge.getMIDletAccess(GameData.videoPoker).getDisplayAccess();
		settle();
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms and fails with "timed out" after 30 seconds.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Waits until the events sent so far have been handled. */
	static void settle() throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		// The latch is counted down on the display's event thread, so await returns only once that
		// thread has run this Runnable.
		GameData.display.callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		assertTrue(done.await(30, TimeUnit.SECONDS));
	}

	static void press(int... keyCodes) throws InterruptedException {
		for (int keyCode : keyCodes) {
			device.keyPressed(keyCode);
			// Each press is followed by a release, so onKeyAction fires whichever way
			// GameCanvas.useKeyReleased is set.
			device.keyReleased(keyCode);
		}
		settle();
	}

	static void tap(int x, int y) throws InterruptedException {
		device.pointerPressed(x, y);
		device.pointerReleased(x, y);
		settle();
	}

	static PokerScreen game() {
		return (PokerScreen) GameCanvas.screens[GameData.screenGame];
	}

	/** Deals, then draws five new cards that hold a pair of jacks. */
	static PokerScreen winAPairOfJacks() throws InterruptedException {
		press(SOFT_RIGHT);
		// Dealing needs the idle state. The shuffle clears every HELD mark, so the draw replaces
		// all five cards with deck[5..9]. Those are ranks 9, 35%13=9, 0, 3 and 5: two jacks and
		// low cards, which rank() scores as index 8.
		System.arraycopy(new int[] { 9, 35, 13, 16, 18 }, 0, game().deck, 5, 5);
		press(SOFT_RIGHT);
		return game();
	}

	static String label(int index) {
		// Every entry of the current page is assumed to be a Card.
		return ((Card) GameScreen.currentPile.items[index]).label;
	}

	@Test
	public void a_splashEndsOnTheMainMenu() {
		assertTrue(GameCanvas.screens[GameData.screenMenu] instanceof GameScreen);
		assertSame(GameScreen.mainPile, GameScreen.currentPile);
		assertEquals("New Game", label(0));
		assertEquals("Options", label(1));
		assertEquals("Help", label(2));
		assertEquals("Exit", label(3));
	}

	@Test
	public void b_menuFollowsArrowsDigitsSoftKeysAndTaps() throws Exception {
		press(DOWN, DOWN, UP);
		assertEquals(1, GameScreen.mainPile.selected);
		press(FIRE);
		assertSame(GameScreen.optionsPile, GameScreen.currentPile);
		press(SOFT_LEFT);
		assertSame(GameScreen.mainPile, GameScreen.currentPile);
		tap(GameScreen.mainPile.bounds[2][0], GameScreen.mainPile.bounds[2][1]);
		assertSame(GameScreen.helpPile, GameScreen.currentPile);
		press('6');
		assertSame(GameScreen.mainPile, GameScreen.currentPile);
	}

	@Test
	public void c_coinsBetAndDenominationShowInTheGame() throws Exception {
		// The Card ids are i+1, so '3' picks 3 coins here, and '6' below picks denominations[5],
		// "1.00".
		press('2', '1', '3');
		assertSame(GameScreen.optionsPile, GameScreen.currentPile);
		assertEquals("3", GameScreen.coinsBetCard.value);
		press('2', '6');
		assertEquals("1.00", GameScreen.denominationCard.value);
		press(SOFT_LEFT, '1');
		assertEquals(GameData.screenGame, GameCanvas.currentScreen);
		assertEquals(3, game().coins);
		// show() read the bet again because betChanged was set; toCents("1.00") gives 100.
		assertEquals(100, game().denomination);
	}

	@Test
	public void d_dealHoldDrawPaysTheHand() throws Exception {
		PokerScreen game = game();
		long credits = GameData.credits;
		press(SOFT_RIGHT);
		assertEquals(PokerScreen.stateDealt, game.state);
		// 3 coins times 100 cents.
		assertEquals(credits - 300, GameData.credits);
		assertFalse(GameScreen.coinsBetCard.enabled);
		press('1', '3', '1');
		// The x of table item 5, the HELD mark of card 3, lies over card 3, so keyAt turns this
		// tap into KEY_NUM4. The '4' press that follows releases that card again, leaving only
		// card 2 held.
		tap(game.table.bounds[5][0], PokerScreen.cardY + 10);
		assertFalse(game.held(0));
		assertTrue(game.held(2));
		assertTrue(game.held(3));
		press('4');
		// ten, jack, queen, king of the first suit come in; the ace is held
		game.hand[2] = 12;
		// Cards 0, 1, 3 and 4 are drawn from deck[5..8]. With the held ace of the same suit they
		// form a straight flush whose low rank is 8, so rank() returns 0. Three coins take
		// payoutTable[0]*3 rather than the five-coin maximum.
		System.arraycopy(new int[] { 8, 9, 10, 11 }, 0, game.deck, 5, 4);
		press(SOFT_RIGHT);
		assertEquals(12, game.hand[2]);
		assertEquals(0, game.result);
		assertEquals(PokerScreen.stateWon, game.state);
		assertEquals(250 * 3 * 100, GameData.lastPayout);
		press(SOFT_RIGHT);
		assertEquals(PokerScreen.stateIdle, game.state);
		assertEquals(credits - 300 + 75000, GameData.credits);
		assertTrue(GameScreen.coinsBetCard.enabled);
		// the end of the hand focused Coins Bet; it does not open while the next hand is in play
		press(SOFT_RIGHT, SOFT_LEFT, '2', '1');
		assertSame(GameScreen.optionsPile, GameScreen.currentPile);
		press(SOFT_LEFT, '1');
		assertEquals(3, game.coins);
		// two, four, six, eight, ten: nothing won, the hand ends
		System.arraycopy(new int[] { 0, 15, 30, 45, 8 }, 0, game.deck, 5, 5);
		press(SOFT_RIGHT);
		assertEquals(PokerScreen.stateIdle, game.state);
	}

	@Test
	public void e_aWinIsDoubledOrLost() throws Exception {
		PokerScreen game = winAPairOfJacks();
		assertEquals(8, game.result);
		assertEquals(300, GameData.lastPayout);
		// In the won state with canDouble true, the left soft key reshuffles the deck and shows
		// only the dealer's card 0.
		press(SOFT_LEFT);
		assertEquals(PokerScreen.stateDouble, game.state);
		assertFalse(game.shown[2]);
		// Dealer rank 5 against 23%13=10: the higher card doubles 300 to 600.
		game.hand[0] = 5;
		game.hand[2] = 23;
		press('3');
		assertEquals(PokerScreen.stateWon, game.state);
		assertEquals(600, GameData.lastPayout);
		press(SOFT_LEFT);
		// Ranks 10 and 23%13=10 are equal, so the win stays 600.
		game.hand[0] = 10;
		game.hand[4] = 10 + 13;
		press('5');
		assertEquals(PokerScreen.stateWon, game.state);
		assertEquals(600, GameData.lastPayout);
		press(SOFT_LEFT);
		game.hand[0] = 10;
		game.hand[1] = 0;
		// The double starts with the cursor on 1. RIGHT then LEFT bring it back there, and FIRE
		// picks card 1: rank 0 below 10 loses everything.
		press(RIGHT, LEFT, FIRE);
		assertEquals(PokerScreen.stateIdle, game.state);
		assertEquals(0, GameData.lastPayout);
	}

	@Test
	public void f_doublingStopsAtTheMaximumPayout() throws Exception {
		PokerScreen game = winAPairOfJacks();
		// 200001 doubled is 400002. That exceeds the maximum taken here as 4000 coins at 100
		// cents, so canDouble is false and the left soft key does nothing.
		GameData.lastPayout = 4000 * 100 / 2 + 1;
		press(SOFT_LEFT);
		assertEquals(PokerScreen.stateWon, game.state);
		assertEquals(-1, game.leftCommand());
		press(SOFT_RIGHT);
		assertEquals(PokerScreen.stateIdle, game.state);
	}

	@Test
	public void g_shortCreditsLowerTheBetThenStartANewGame() throws Exception {
		PokerScreen game = game();
		// 250 is below the bet of 3*100 but not below 100, so deal sets pending 1 and shows the
		// bet-exceeds message.
		GameData.credits = 250;
		press(SOFT_RIGHT);
		assertEquals(1, game.pending);
		assertEquals(GameData.screenMenu, GameCanvas.currentScreen);
		assertSame(GameScreen.messagePile, GameScreen.currentPile);
		// OK runs perform(), which sets Coins Bet to 1. Credits are untouched because nothing was
		// dealt.
		press(SOFT_RIGHT);
		assertEquals(GameData.screenGame, GameCanvas.currentScreen);
		assertEquals(1, game.coins);
		assertEquals(250, GameData.credits);
		// 99 is below a single denomination of 100, so pending becomes 2 and OK restores
		// defaultCredits.
		GameData.credits = 99;
		press(SOFT_RIGHT);
		assertEquals(2, game.pending);
		assertSame(GameScreen.messagePile, GameScreen.currentPile);
		assertEquals(PokerScreen.stateIdle, game.state);
		press(FIRE);
		assertEquals(GameData.screenGame, GameCanvas.currentScreen);
		assertEquals(GameData.defaultCredits, GameData.credits);
		press(SOFT_LEFT);
		assertSame(GameScreen.mainPile, GameScreen.currentPile);
	}

	@Test
	public void h_soundOnAndOff() throws Exception {
		press('2', '3', '2');
		assertSame(GameScreen.optionsPile, GameScreen.currentPile);
		assertEquals(GameData.textOff, GameScreen.soundCard.value);
		assertFalse(GameData.dataStore.isPlaying());
		press('3', '1');
		assertEquals(GameData.textOn, GameScreen.soundCard.value);
		// this machine has no audio line: the Player does not start
		assertFalse(GameData.dataStore.isPlaying());
		press(SOFT_LEFT);
	}

	@Test
	public void i_helpTopicOpensItsMessage() throws Exception {
		press('3', '2');
		assertSame(GameScreen.messagePile, GameScreen.currentPile);
		// The help message must wrap to at least two lines of font 11, each one pixel apart.
		int lineHeight = GameCanvas2.images[11].getHeight() + 1;
		assertTrue(GameScreen.messagePile.items[1].height >= 2 * lineHeight);
		press(SOFT_RIGHT);
		assertSame(GameScreen.helpPile, GameScreen.currentPile);
		assertEquals(2, GameScreen.helpPile.selected);
		press('6');
		assertSame(GameScreen.mainPile, GameScreen.currentPile);
		// OK of the message no longer stands in for the entry chosen
		press(UP, SOFT_RIGHT);
		assertSame(GameScreen.optionsPile, GameScreen.currentPile);
		press(SOFT_LEFT);
	}

	@Test
	public void j_keypadWarningOnAShortScreen() throws Exception {
		assertTrue(GameCanvas.keypadHidden);
		// Leaving full-screen mode changes the canvas size; the test waits until the game has
		// filled helpTextCache in response.
		GameData.canvas.setFullScreenMode(false);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GameData.helpTextCache != null;
			}
		});
		GameData.canvas.setFullScreenMode(true);
		assertNotNull(GameData.helpTextCache);
	}

	@Test
	public void k_textWrapsAtNewlinesAndAtTheWidth() {
		// font 11: 6 pixels a letter, 5 a space
		assertArrayEquals(new String[] { "aa", "bb", "cc", "", "dddddd" },
				GameCanvas2.wrapText(11, "aa bb\ncc\n\ndddddd", 28));
		assertArrayEquals(new String[] { "aa bb" }, GameCanvas2.wrapText(11, "aa bb", 29));
	}

	@Test
	public void l_rowsStackBelowTheirTallestItemAndAnEmptyListFocusesNothing() {
		FocusList list = new FocusList();
		for (int height : new int[] { 10, 10, 30 }) {
			Item item = new Item();
			item.height = height;
			item.align = Graphics.VCENTER;
			list.add(item, 0, list.size == 0 ? 0 : 1);
		}
		list.layoutRows(0, 0);
		// the tall item of the second row starts where its row does, under the first row
		assertEquals(10, list.bounds[2][1] + list.items[2].getAnchorY());
		// focusFirst on a list with no items must return without throwing.
		new FocusList().focusFirst();
	}

	@Test
	public void m_aResumedGameRunsOneFrameLoop() throws Exception {
		int delay = GameData.delayMs;
		MIDletAccess access = MIDletBridge.getMIDletAccess(GameData.videoPoker);
		access.pauseApp();
		access.startApp();
		GameData.setDelay(600);
		settle();
		long start = System.currentTimeMillis();
		// each frame loop holds an event back by one frame delay
		settle();
		long waited = System.currentTimeMillis() - start;
		GameData.setDelay(delay);
		// One loop adds about one 600 ms delay; a second loop left running after the resume would
		// push the wait toward 1200 ms.
		assertTrue("waited " + waited + " ms", waited < 900);
	}

	@Test
	public void z_exitEndsTheMidlet() throws Exception {
		// '4' picks Exit, entry 4 of the main menu. No settle follows, since the event queue stops
		// along with the MIDlet.
		device.keyPressed('4');
		// the MIDlet's events stop with it, so this waits on its state
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GameData.delayMs == -1
						&& MIDletBridge.getCurrentMIDlet() != GameData.videoPoker;
			}
		});
	}
}
