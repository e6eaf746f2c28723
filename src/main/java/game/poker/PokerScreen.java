package game.poker;

import game.GameResources;
import game.org.GameData;
import game.org.ImageSprite;
import game.org.LinePattern;
import game.org.ParkMillerRandom;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import ui.action.Action;
import ui.menu.Card;
import ui.menu.FocusList;
import ui.menu.FontSet;
import ui.menu.GameCanvas2;
import ui.menu.Screen;

/**
 * The game. A hand is bet from the credits, dealt, held, drawn and paid by GameData.payoutTable;
 * a win is then doubled, by picking a card higher than the dealer's, or collected. Credits and
 * wins are counted in cents. perform() is the OK of the credit messages it shows.
 */
public class PokerScreen extends Screen implements Action {
	/**
	 * Set when Coins Bet or Denomination changes: show() reads the bet again.
	 */
	public static boolean betChanged = true;

	/**
	 * The hands in the order of GameData.payoutTable.
	 */
	public static final String[] handNames = { "ROYAL FLUSH", "STRAIGHT FLUSH", "FOUR OF A KIND",
			"FULL HOUSE", "FLUSH", "STRAIGHT", "THREE OF A KIND", "TWO PAIR", "JACKS OR BETTER" };
	public static final String[] denominations = { "0.01", "0.05", "0.10", "0.25", "0.50", "1.00",
			"2.00", "5.00" };

	static final int stateIdle = 0, stateDealt = 1, stateWon = 2, stateDouble = 3;
	static final int cardY = 98;

	int state = stateIdle;
	int coins;
	long denomination;
	/**
	 * The hand the last draw made, an index into payoutTable, or -1.
	 */
	int result = -1;
	int cursor = 0;
	final int[] deck = new int[52];
	/**
	 * Cards as 13 * suit + rank, the rank indexing GameData.rankChars; suits 2 and 3 are red.
	 */
	final int[] hand = new int[5];
	final boolean[] shown = new boolean[5];
	String[] status = {};
	/**
	 * What OK on the message shown does: 1 lowers the bet, 2 starts a new game.
	 */
	int pending = 0;
	final ParkMillerRandom random = new ParkMillerRandom();
	final Action timerTick = new TimerTickAction();
	/**
	 * The panel behind the paytable, a line under it and, from index 2, the HELD mark of each
	 * card, visible while the card is held.
	 */
	final FocusList table = new FocusList(7);

	public PokerScreen() {
		table.add(new StatePainter(), 0, 0);
		table.add(new LinePattern(1), 17, 88);
		for (int i = 0; i < 5; i++) {
			table.add(new ImageSprite(GameData.imageHeld), GameResources.cardX[i] + 17, 152);
			table.items[i + 2].visible = false;
		}
		GameScreen.resetButtons();
	}

	/**
	 * Fills the Denomination page; its entries share the action of the page's title.
	 */
	public static void buildBetMenu() {
		FocusList page = GameScreen.denominationPile;
		for (int i = 0; i < denominations.length; i++) {
			page.add(new Card(-1, i + 1, denominations[i], true), 0, i + 1);
			page.items[i + 1].enabled = true;
			page.items[i + 1].action = page.items[0].action;
			if (denominations[i].equals(GameScreen.denominationCard.value))
				page.setSelected(i + 1, true);
		}
		page.layoutRows(25, 4);
		page.layoutColumns(18, 10);
		page.setSelectedFlag(true);
	}

	/**
	 * The best hand of five cards as an index into GameData.payoutTable, or -1 when it pays
	 * nothing.
	 */
	static int rank(int[] cards) {
		int[] counts = new int[13];
		boolean flush = true, highPair = false;
		int low = 12, high = 0, most = 0, pairs = 0;
		for (int i = 0; i < 5; i++) {
			int r = cards[i] % 13;
			counts[r]++;
			flush &= cards[i] / 13 == cards[0] / 13;
			low = Math.min(low, r);
			high = Math.max(high, r);
		}
		for (int r = 0; r < 13; r++) {
			most = Math.max(most, counts[r]);
			if (counts[r] == 2) {
				pairs++;
				highPair |= r >= 9;
			}
		}
		// The ace also counts low, in 2 3 4 5 A.
		boolean straight = most == 1 && (high - low == 4
				|| (high == 12 && counts[0] + counts[1] + counts[2] + counts[3] == 4));
		if (straight && flush)
			return low == 8 ? 0 : 1;
		if (most == 4)
			return 2;
		if (most == 3 && pairs == 1)
			return 3;
		if (flush)
			return 4;
		if (straight)
			return 5;
		if (most == 3)
			return 6;
		if (pairs == 2)
			return 7;
		return highPair ? 8 : -1;
	}

	/**
	 * Coins paid for a hand on a bet of coins; a royal flush on five coins pays the maximum that
	 * the help names.
	 */
	static int payout(int hand, int coins) {
		if (hand == 0 && coins == 5)
			return Integer.parseInt(GameData.messageTexts[GameData.payoutText]);
		return GameData.payoutTable[hand] * coins;
	}

	static long toCents(String amount) {
		int dot = amount.indexOf('.');
		return Long.parseLong(amount.substring(0, dot) + amount.substring(dot + 1));
	}

	static String money(long cents) {
		return cents / 100 + (cents % 100 < 10 ? ".0" : ".") + cents % 100;
	}

	public void show() {
		GameData.setDelay(30);
		if (betChanged) {
			coins = Integer.parseInt(GameScreen.coinsBetCard.value);
			denomination = toCents(GameScreen.denominationCard.value);
			betChanged = false;
		}
	}

	public void update() {
		GameData.frameCounter++;
		timerTick.perform();
	}

	boolean held(int i) {
		return table.items[i + 2].visible;
	}

	void deal() {
		if (GameData.credits < coins * denomination) {
			pending = GameData.credits < denomination ? 2 : 1;
			if (pending == 2)
				GameScreen.showMenu(GameData.msgGameOver, GameData.msgNoCredits, false, this);
			else
				GameScreen.showMenu(GameData.headerBetExceeds, GameData.msgBetExceeds, false, this);
			return;
		}
		GameData.credits -= coins * denomination;
		GameData.lastPayout = 0;
		shuffle();
		result = -1;
		cursor = 0;
		status = new String[0];
		state = stateDealt;
		GameScreen.coinsBetCard.enabled = false;
		GameScreen.denominationCard.enabled = false;
		GameScreen.optionsPile.focusFirst();
	}

	/**
	 * Shuffles the deck and shows its first five cards, none held.
	 */
	void shuffle() {
		for (int i = 0; i < deck.length; i++)
			deck[i] = i;
		for (int i = deck.length - 1; i > 0; i--) {
			int j = random.nextInt() % (i + 1), card = deck[i];
			deck[i] = deck[j];
			deck[j] = card;
		}
		for (int i = 0; i < 5; i++) {
			hand[i] = deck[i];
			shown[i] = true;
			table.items[i + 2].visible = false;
		}
	}

	void draw() {
		for (int i = 0, next = 5; i < 5; i++)
			if (!held(i))
				hand[i] = deck[next++];
		result = rank(hand);
		if (result < 0)
			end(new String[] { GameData.msgGameOver });
		else {
			GameData.lastPayout = payout(result, coins) * denomination;
			won();
		}
	}

	boolean canDouble() {
		return GameData.lastPayout * 2 <= Long
				.parseLong(GameData.messageTexts[GameData.payoutText]) * denomination;
	}

	void won() {
		state = stateWon;
		GameResources.blinkTimer = -GameData.pauseFrames;
		if (canDouble())
			status = new String[] {
					GameData.messageTexts[GameData.msgDoubleTo] + money(2 * GameData.lastPayout),
					GameData.messageTexts[GameData.msgOrCollect] + money(GameData.lastPayout) };
		else
			status = new String[] { GameData.doubleLimitTexts[0],
					"WIN " + money(GameData.lastPayout) };
	}

	void collect() {
		GameData.credits += GameData.lastPayout;
		GameData.totalWon += GameData.lastPayout;
		end(new String[] { GameData.messageTexts[GameData.msgCongratulations],
				"WIN " + money(GameData.lastPayout) });
	}

	/**
	 * No hand is in play after this: the bet can be changed again.
	 */
	void end(String[] status) {
		state = stateIdle;
		this.status = status;
		GameScreen.resetButtons();
	}

	/**
	 * The dealer's card is shown, the four others are face down.
	 */
	void startDouble() {
		shuffle();
		for (int i = 1; i < 5; i++)
			shown[i] = false;
		GameResources.mode = 1;
		state = stateDouble;
		cursor = 1;
		status = new String[] {
				GameData.messageTexts[GameData.msgDoubleTo] + money(2 * GameData.lastPayout) };
	}

	/**
	 * A higher card doubles the win, the same card keeps it, a lower one loses it.
	 */
	void pick(int i) {
		shown[i] = true;
		GameResources.mode = 0;
		int dealer = hand[0] % 13, mine = hand[i] % 13;
		if (mine < dealer) {
			GameData.lastPayout = 0;
			end(new String[] { GameData.msgGameOver });
		} else {
			if (mine > dealer)
				GameData.lastPayout *= 2;
			won();
		}
	}

	void select(int i) {
		if (state == stateDealt) {
			table.items[i + 2].visible = !held(i);
			cursor = i;
		} else if (state == stateDouble && i > 0)
			pick(i);
	}

	public void perform() {
		if (pending == 2) {
			GameData.credits = GameData.defaultCredits;
			GameData.lastPayout = 0;
			GameData.totalWon = 0;
			status = new String[0];
		} else if (pending == 1) {
			GameScreen.coinsBetCard.value = "1";
			GameScreen.coinsBetPile.setSelected(1, false);
			GameScreen.coinsBetPile.setSelectedFlag(true);
			betChanged = true;
		}
		pending = 0;
		GameData.switchScreen(GameData.screenGame);
	}

	int leftCommand() {
		if (state != stateWon)
			return GameData.cmdMenu;
		return canDouble() ? GameData.cmdDouble : -1;
	}

	int rightCommand() {
		final int[] commands = { GameData.cmdDeal, GameData.cmdDraw, GameData.cmdCollect, -1 };
		return commands[state];
	}

	public void onKeyCode(int keyCode) {
		if (keyCode == 3)
			GameScreen.leftBox.armed = leftCommand() >= 0;
		else if (keyCode == 4)
			GameScreen.rightBox.armed = rightCommand() >= 0;
	}

	public void onKeyAction(int keyCode) {
		GameScreen.leftBox.armed = false;
		GameScreen.rightBox.armed = false;
		if (keyCode == 3) {
			if (state != stateWon) {
				GameData.switchScreen(GameData.screenMenu);
				GameScreen.noopAction.perform();
			} else if (canDouble())
				startDouble();
		} else if (keyCode == 4) {
			if (state == stateIdle)
				deal();
			else if (state == stateDealt)
				draw();
			else if (state == stateWon)
				collect();
		} else if (keyCode == Canvas.FIRE)
			select(cursor);
		else if (keyCode == Canvas.LEFT || keyCode == Canvas.RIGHT) {
			int low = state == stateDouble ? 1 : 0;
			cursor = Math.max(low, Math.min(4, cursor + (keyCode == Canvas.LEFT ? -1 : 1)));
		} else if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM5)
			select(keyCode - Canvas.KEY_NUM1);
	}

	/**
	 * The key a touch stands for: a soft key box, or the digit of a card.
	 */
	private int keyAt(int x, int y) {
		int w = GameCanvas2.images[6].getWidth() / 8, h = GameCanvas2.images[6].getHeight() / 2;
		if (Math.abs(y - GameResources.buttonY) <= h) {
			if (Math.abs(x - GameResources.buttonX[0]) <= w)
				return 3;
			if (Math.abs(x - GameResources.buttonX[3]) <= w)
				return 4;
		}
		for (int i = 0; i < 5; i++)
			if (y >= cardY && y < cardY + GameData.imageCard.getHeight()
					&& x >= GameResources.cardX[i]
					&& x < GameResources.cardX[i] + GameData.imageCard.getWidth())
				return Canvas.KEY_NUM1 + i;
		return 0;
	}

	public void onTouchDown(int x, int y) {
		onKeyCode(keyAt(x, y));
	}

	public void onTouch(int x, int y) {
		onKeyAction(keyAt(x, y));
	}

	public void paint() {
		Graphics g = GameCanvas2.graphics;
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
		g.drawImage(GameData.imageGameBg, 0, 0, Graphics.TOP | Graphics.LEFT);
		table.paint();
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		if (GameResources.mode == 1)
			GameCanvas2.drawText(11, GameData.hintLines, GameCanvas2.width >> 1, 30, 4,
					Graphics.HCENTER);
		else
			for (int i = 0; i < handNames.length; i++) {
				// the row of the hand won is drawn in the bright fonts
				GameCanvas2.drawText(i == result ? 10 : 11, new String[] { handNames[i] }, 6,
						4 + 9 * i, 0, Graphics.LEFT);
				GameCanvas2.drawText(i == result ? 19 : 18,
						new String[] { Integer.toString(payout(i, coins)) }, 170, 4 + 9 * i, 0,
						Graphics.RIGHT);
			}
		for (int i = 0; i < 5; i++)
			drawCard(i);
		if (state == stateDealt || state == stateDouble)
			GameResources.drawAnimFrame(g, GameData.frameCounter >> 2,
					GameResources.cardX[cursor] + 17, cardY + 4,
					Graphics.HCENTER | Graphics.BOTTOM);
		GameCanvas2.drawText(11, new String[] { "CREDIT " + money(GameData.credits) }, 4, 160, 0,
				Graphics.LEFT);
		GameCanvas2.drawText(11, new String[] { "BET " + coins + " x " + money(denomination) },
				172, 160, 0, Graphics.RIGHT);
		GameCanvas2.drawText(11, status, GameCanvas2.width >> 1, 169, 1, Graphics.HCENTER);
		drawBox(GameScreen.leftBox, GameResources.buttonX[0], leftCommand());
		drawBox(GameScreen.rightBox, GameResources.buttonX[3], rightCommand());
	}

	private void drawCard(int i) {
		Graphics g = GameCanvas2.graphics;
		int x = GameResources.cardX[i], rank = hand[i] % 13, suit = hand[i] / 13;
		if (!shown[i]) {
			g.drawImage(GameData.imageCardBack, x, cardY, Graphics.TOP | Graphics.LEFT);
			return;
		}
		g.drawImage(GameData.imageCard, x, cardY, Graphics.TOP | Graphics.LEFT);
		GameCanvas2.drawItem(16 + suit / 2, rank, x + 2, cardY + 2, Graphics.TOP | Graphics.LEFT);
		GameCanvas2.drawItem(21, suit, x + 2, cardY + 13, Graphics.TOP | Graphics.LEFT);
		// Jacks, queens and kings show a face in the middle, the others their suit.
		if (rank >= 9 && rank <= 11)
			GameCanvas2.drawItem(22, rank - 9, x + 17, cardY + 30,
					Graphics.HCENTER | Graphics.VCENTER);
		else
			GameCanvas2.drawItem(20, suit, x + 17, cardY + 30, Graphics.HCENTER | Graphics.VCENTER);
	}

	private void drawBox(FontSet box, int x, int command) {
		if (command < 0)
			return;
		Graphics g = GameCanvas2.graphics;
		box.stateCode = command;
		g.translate(x - g.getTranslateX(), GameResources.buttonY - g.getTranslateY());
		box.draw();
	}
}
