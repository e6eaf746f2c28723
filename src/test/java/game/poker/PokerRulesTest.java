/*
 * Checks PokerScreen's static helpers: rank turns five card codes into a paytable row from 0
 * (royal flush) down to 8 (jacks or better), or -1 for a hand that pays nothing. Payout scales by
 * coins, and money is held as integer cents.
 */
package game.poker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Hand ranking and pay. A card is 13 * suit + rank, rank 0 the two and 12 the ace.
 */
public class PokerRulesTest {
	/**
	 * Suit offsets step by 13, so suit plus rank gives a card code; spades are 0, so a bare rank
	 * is a spade.
	 */
	static final int SPADES = 0, CLUBS = 13, HEARTS = 26, DIAMONDS = 39;
	static final int TWO = 0, FIVE = 3, SEVEN = 5, TEN = 8, JACK = 9, QUEEN = 10, KING = 11, ACE = 12;

	static int rank(int... cards) {
		return PokerScreen.rank(cards);
	}

	@Test
	public void handsRankInPaytableOrder() {
		assertEquals(0, rank(TEN, JACK, QUEEN, KING, ACE));
		// HEARTS + 4 to HEARTS + 8 is six through ten of hearts.
		assertEquals(1, rank(HEARTS + 4, HEARTS + 5, HEARTS + 6, HEARTS + 7, HEARTS + 8));
		assertEquals(2, rank(SEVEN, CLUBS + SEVEN, HEARTS + SEVEN, DIAMONDS + SEVEN, TWO));
		assertEquals(3, rank(KING, CLUBS + KING, HEARTS + KING, TWO, CLUBS + TWO));
		assertEquals(4, rank(CLUBS + TWO, CLUBS + FIVE, CLUBS + SEVEN, CLUBS + JACK, CLUBS + ACE));
		assertEquals(5, rank(FIVE, CLUBS + 4, HEARTS + 5, SPADES + 6, DIAMONDS + 7));
		assertEquals(6, rank(TWO, CLUBS + TWO, HEARTS + TWO, FIVE, KING));
		assertEquals(7, rank(FIVE, CLUBS + FIVE, SEVEN, HEARTS + SEVEN, KING));
		assertEquals(8, rank(JACK, CLUBS + JACK, TWO, FIVE, HEARTS + SEVEN));
	}

	@Test
	public void edgesOfStraightsFlushesAndPairs() {
		// the ace plays low in 2 3 4 5 A, and high in 10 J Q K A
		assertEquals(5, rank(ACE, CLUBS + TWO, 1, 2, FIVE));
		// The same wheel, all in spades, is a straight flush, row 1 rather than 0.
		assertEquals(1, rank(ACE, TWO, 1, 2, FIVE));
		assertEquals(5, rank(CLUBS + TEN, JACK, QUEEN, KING, ACE));
		// no wrap-around past the ace, and a pair under jacks pays nothing
		assertEquals(-1, rank(QUEEN, CLUBS + KING, ACE, TWO, 1));
		assertEquals(-1, rank(TEN, CLUBS + TEN, TWO, FIVE, HEARTS + SEVEN));
		assertEquals(8, rank(ACE, CLUBS + ACE, TWO, FIVE, HEARTS + SEVEN));
	}

	@Test
	public void payIsPerCoinWithTheMaximumOnAFiveCoinRoyal() {
		// The royal pays 250 per coin at four coins but 800 per coin at five, as 4000 / 5.
		assertEquals(1000, PokerScreen.payout(0, 4));
		assertEquals(4000, PokerScreen.payout(0, 5));
		// A full house pays 9 per coin, so 9 * 5 = 45.
		assertEquals(45, PokerScreen.payout(3, 5));
		assertEquals(2, PokerScreen.payout(8, 2));
	}

	@Test
	public void amountsAreCountedInCents() {
		assertEquals(25, PokerScreen.toCents("0.25"));
		assertEquals(500, PokerScreen.toCents("5.00"));
		// 100005 cents splits into 1000 and 05, with the cents padded to two digits.
		assertEquals("1000.05", PokerScreen.money(100005));
		assertEquals("0.50", PokerScreen.money(50));
	}
}
