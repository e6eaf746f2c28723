/*
 * Holds the game's shared state as public statics: credits, timing counters, index constants
 * paired with text arrays for titles, menus, commands, messages and help, plus loaded images,
 * character sets and sound file names. initGame sets static fields on the renderer and menu
 * classes, then calls loadImages. loadImages fills GameCanvas2's images, textSets and charWidths
 * arrays slot by slot and creates the DataStore. Screen switching and exit both go through
 * setDelay before acting, and setDelay maps a request of 0 to 500 ms.
 */
package game.org;

import ui.menu.Card;
import ui.menu.FocusList;
import ui.menu.FontSet;
import ui.menu.GameCanvas;
import ui.menu.GameCanvas2;

import ui.data.DataStore;
import game.GameResources;

import javax.microedition.lcdui.Image;

public class GameData
{
	/**
	 * Must be assigned before exitGame is called, since exitGame calls destroyApp and
	 * notifyDestroyed on it without a null check.
	 */
	public static SP_VideoPoker videoPoker;	
	/**
	 * switchScreen uses its argument as an index into GameCanvas.screens and records it in
	 * GameCanvas.currentScreen.
	 */
	public static int screenSplash = 0;
	public static int screenMenu = 1;
	public static int screenGame = 2;
	public static javax.microedition.lcdui.Display display;
	public static GameCanvas canvas;
	/* pelin datamuuttujat */
	public static final long defaultCredits = 100000;
	/**
	 * Starts at defaultCredits, which is 100000.
	 */
	public static long credits = defaultCredits;
	public static long lastPayout = 0;
	public static long frameStart = 0;
	public static long totalWon = 0;
	public static int frameCounter = 0;
	public static int lastKeyCode = -255;
	/**
	 * Written here only through setDelay, which never stores 0 because a request of 0 becomes 500.
	 */
	public static int delayMs = 0;
	public static boolean started = false;	
	/* Canvas titles */
	public static final int titleOptions = 0;
	/**
	 * Each title constant indexes titleTexts. For example, titleCoinsBet = 1 selects "COINS BET",
	 * and titleHelp = 11 selects the last of its 12 entries.
	 */
	public static final int titleCoinsBet = 1;
	public static final int titleDenomination = 2;
	public static final int titleSound = 3;
	public static final int titlePaytable = 4;
	public static final int titleInputError = 5;
	public static final int titleLoginFailure = 6;
	public static final int titlePleaseNote = 7;
	public static final int titleCallback = 8;
	public static final int titleThankYou = 9;
	public static final int titleError = 10;
	public static final int titleHelp = 11;
	/* UI texts */
	public static final String[] titleTexts={"OPTIONS","COINS BET","DENOMINATION","SOUND","PAYTABLE","INPUT ERROR","LOGIN FAILURE","PLEASE NOTE","CALLBACK","THANK YOU","ERROR","HELP"};
	/* menu entry indices */
	public static final int menuResume = 0;
	/**
	 * The menu and coins constants index menuTexts in order. For example, coinsThree = 11 selects
	 * "Three Coins". menuAmount and menuPaytable are bytes (14 and 15) but index the same array.
	 */
	public static final int menuNewGame = 1;
	public static final int menuOptions = 2;
	public static final int menuHelp = 3;
	public static final int menuExit = 4;
	public static final int menuCoinsBet = 5;
	public static final int menuDenomination = 6;
	public static final int menuSound = 7;
	public static final int menuBack = 8;
	public static final int coinsOne = 9;
	public static final int coinsTwo = 10;
	public static final int coinsThree = 11;
	public static final int coinsFour = 12;
	public static final int coinsFive = 13;
	public static final byte menuAmount = 14;
	public static final byte menuPaytable = 15;	
	/**
	 * Has 16 entries, matching indices 0 to 15. initGame assigns this array as the labels of both
	 * NumberItem and Card.
	 */
	public static final String[] menuTexts={"Resume Game","New Game","Options","Help","Exit","Coins Bet","Denomination","Sound","Back","One Coin","Two Coins","Three Coins","Four Coins","Five Coins","Amount","Paytable"};
	/* command indices */
	public static final int cmdMenu = 0;
	/**
	 * Command constants index commandTexts, for example cmdDeal = 5 selects "Deal". initGame
	 * assigns commandTexts to FontSet.commandLabels.
	 */
	public static final int cmdBack = 1;
	public static final int cmdOk = 2;
	public static final int cmdPrev = 3;
	public static final int cmdNext = 4;
	public static final int cmdDeal = 5;
	public static final int cmdBetUp = 6;
	public static final int cmdBetDown = 7;
	public static final int cmdExit = 8;
	public static final int cmdDraw = 9;
	public static final int cmdDouble = 10;
	public static final int cmdCollect = 11;
	public static final int cmdCallMe = 12;
	public static final String[] commandTexts={"Menu","Back","OK","Prev","Next","Deal","Bet+","Bet-","Exit","Draw","Double","Collect","Call Me"};
	/* message dialog messages */
	public static final int payoutText = 0;
	/**
	 * Message constants index messageTexts. For example, msgDoubleTo = 2 selects "DOUBLE TO ", and
	 * payoutText = 0 selects "4000".
	 */
	public static final int msgOperationFailed = 1;
	public static final int msgDoubleTo = 2;
	public static final int msgOrCollect = 3;
	public static final int msgDemoExpired = 4;
	public static final int msgLoading = 5;
	public static final int msgCongratulations = 6;
	public static final String[] messageTexts={"4000","OPERATION FAILED","DOUBLE TO ","or collect ","DEMO EXPIRED!","LOADING","CONGRATULATIONS"};	
	/* help topics */
	public static final int helpAbout = 0;
	/**
	 * Help constants index helpTitles, which has four entries. helpBodies has five title and body
	 * rows, so its fifth row, "BANKING INFO", has no help constant.
	 */
	public static final int helpObjective = 1;
	public static final int helpPayout = 2;
	public static final int helpPlaying = 3;
	public static final String[] helpTitles={"About the game","Game objective","Payout","Playing the game"};
	/**
	 * Starts as null and is not filled by any method here.
	 */
	public static String[] helpTextCache = null;
	public static final int maxLineWidth = 110;
	public static final String hideKeypadNote = "In order to play Jacks Or Better, you must hide your keypad.\nTo hide, go to menu option 'View' and select 'Hide keypad'.";
	/* help titles and bodies */
	public static String[][] helpBodies=
	{
		{"ABOUT THE GAME","Jacks or Better is a standard video poker game.\n\nThis game is played for virtual credit and not for real money."}
		,{"GAME OBJECTIVE","The objective of the game is to receive the strongest hand possible based on the cards dealt."}
		,{"PAYOUT","Jacks or Better has no wild cards and the maximum payout is 4000 coins.\nSee the Paytable in the game screen for more information."}
		,{"PLAYING THE GAME","Press Deal to start playing or set your bet by pressing Bet+ or Bet-.\n\nSelect the cards you want to hold by pointing them and pressing the Select or Green buttons. To de-select a card, press again."}
		,{"BANKING INFO","Register your Credit or Debit Card in the Banking section. Once registered, you can deposit in the Casino Lobby or games. For more payment options and withdrawals contact Customer Support or visit the Banking section on our site <site>."}
	};
	public static String paytableNote="Jacks or Better has no wild cards and the maximum payout is 4000 coins.\nSee Paytable in the main menu for more information.";
	public static int pendingAction = 0;
	/* remaining text constants */
	public static final String msgGameOver="GAME OVER";
	public static final String msgPressOk="Press OK to start a new game";
	public static final String msgCompatibility="Check your phone compatibility and try to restart the game. If the problem is not solved, contact your game supplier.";
	public static final String textOn="0N";
	public static final String textOff="0FF";
	public static final String msgNoCredits="You do not have enough credits to place the minimum bet. Press OK to start a new game.";
	public static final String msgBetExceeds="Your bet exceeds the amount of your credits.\nPress OK to decrease the bet to the minimal bet.";
	public static final String headerBetExceeds="BET EXCEEDS";
	public static final String headerCreditsExceed="CREDITS EXCEED";
	public static final String[] doubleLimitTexts={"Double Limit Reached"};
	/* ui element indices */
	public static final int cardSlotFirst = 0;
	/**
	 * Card slot indices 0 to 3.
	 */
	public static final int cardSlotSecond = 1;
	public static final int cardSlotThird = 2;
	public static final int cardSlotFourth = 3;
	/* loaded images */ 
	public static javax.microedition.lcdui.Image imageBackground = null;
	public static javax.microedition.lcdui.Image imageBorder = null;
	public static javax.microedition.lcdui.Image imageTable;
	public static javax.microedition.lcdui.Image imageLogo;
	/**
	 * loadImages assigns imageGameBg, imageCard, imageCardBack, imageCoin, imageHeld and imageWin.
	 * Any of these can stay null, because loadImage returns null when a resource fails to load.
	 */
	public static javax.microedition.lcdui.Image imageGameBg;	
	public static javax.microedition.lcdui.Image imageCard;
	/**
	 * The array always has two slots, and both start as null.
	 */
	public static javax.microedition.lcdui.Image[] imagePair = new javax.microedition.lcdui.Image[2];
	public static javax.microedition.lcdui.Image imageCardBack;	
	public static javax.microedition.lcdui.Image imageCoin;
	public static javax.microedition.lcdui.Image imageHeld;
	public static javax.microedition.lcdui.Image[] imageFrames = null;
	public static javax.microedition.lcdui.Image imageWin;
	public static javax.microedition.lcdui.Image imageBanner = null;
	public static javax.microedition.lcdui.Image[] imageTiles = null;
	public static byte fontIndex = 0;
	/* payout table */
	public static final int[] payoutTable = {250,50,25,9,6,4,3,2,1};
	/* default bet */
	public static int defaultBet = 2;
	/**
	 * Evaluates to 36.
	 */
	public static int pauseFrames = 4*9;
	/* hardcoded hints */
	public static final String[] hintLines = {"Pick a card with","a higher value to win"};
	/* character sets */
	public static String charSet="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890.,;:?!-/&'()@$\u20ac\u00a3*";
	/**
	 * Extends charSet with more symbols. It is installed in GameCanvas2.textSets slots 10 and 11,
	 * and both slots are paired with GameResources.charSetExtendedWidths.
	 */
	public static final String charSetExtended="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890.,;:?!-/&'()@$\u20ac\u00a3+#_%*<=>\"\u00a9\u2122\u00ae\u00a5";
	/**
	 * Used by textSets slots 7 to 9, which are paired with charSetBasicWidths.
	 */
	public static String charSetBasic="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz+-.";
	public static final String digitChars="1234567890";
	/**
	 * Thirteen rank characters ordered from 2 up to A, with ten written as "0". Used by textSets
	 * slots 16 and 17.
	 */
	public static final String rankChars="234567890JQKA";
	public static final String multitapChars =".,?!1@'-_():;&/%*#+<=>\"$\u00a3\u00a7\u00a5\u00a4\u00a1\u00bfABC2\u00c4\u00c6\u00c5\u00c0\u00c1\u00c2\u00c3\u00c7abc2\u00e4\u00e6\u00e5\u00e0\u00e1\u00e2\u00e3\u00e7DEF3\u00c8\u00c9\u00ca\u00cb\u00d0def3\u00e8\u00e9\u00ea\u00eb\u00f0GHI4\u00cc\u00cd\u00ce\u00cfghi4\u00ec\u00ed\u00ee\u00efJKL5jkl5MNO6\u00d6\u00d8\u00d2\u00d3\u00d4\u00d5\u00d1mno6\u00f6\u00f8\u00f2\u00f3\u00f4\u00f5\u00f1PQRS7\u00dfpqrs7\u00dfTUV8\u00d9\u00da\u00db\u00dctuv8\u00f9\u00fa\u00fb\u00fcWXYZ9\u00ddwxyz9\u00fd0";
	/* slot indices */
	public static final int slot0 = 0, slot1 = 1, slot2 = 2;
	/**
	 * Slot constants 0 to 29, where each name's number equals its value.
	 */
	public static final int slot3 = 3, slot4 = 4, slot5 = 5;
	public static final int slot6 = 6, slot7 = 7, slot8 = 8;
	public static final int slot9 = 9, slot10 = 10, slot11 = 11;
	public static final int slot12 = 12, slot13 = 13, slot14 = 14;
	public static final int slot15 = 15, slot16 = 16, slot17 = 17;
	public static final int slot18 = 18, slot19 = 19, slot20 = 20;
	public static final int slot21 = 21, slot22 = 22, slot23 = 23;
	public static final int slot24 = 24, slot25 = 25, slot26 = 26;
	public static final int slot27 = 27, slot28 = 28, slot29 = 29; 
	public static int nullSlot = 0; 
	
	/* datastore implementation */
	public static DataStore dataStore = null;
	/* soundset */
	public static final int soundWin = 0;
	/**
	 * Sound constants index soundFiles: soundWin = 0 selects "/w.wav" and soundAction = 1 selects
	 * "/a.wav".
	 */
	public static final int soundAction = 1;
	public static final String[] soundFiles={"/w.wav","/a.wav"};
	
	/**
	 * Configures the shared renderer statics, then loads images. Index 11 of images, textSets and
	 * charWidths is assigned only here, because loadImages leaves it alone.
	 */
	public static final void initGame()
	{
		/* override default character set */
		GameCanvas2.textSets[11] = charSetExtended;
		// If the resource is missing, this slot is left null, because loadImage prints a message
		// and returns null instead of throwing.
		GameCanvas2.images[11] = loadImage("/ws.r", true);
		GameCanvas2.charWidths[11] = GameResources.charSetExtendedWidths;
		/* label rendering */
		ui.menu.NumberItem.color = 0x66FF;
		// NumberItem and Card receive identical settings below, so both draw with the same color,
		// grid and labels.
		ui.menu.NumberItem.columns = 3;
		ui.menu.NumberItem.rows = 4;
		ui.menu.NumberItem.alignment = 0;
		ui.menu.NumberItem.layout = 1;
		ui.menu.NumberItem.maxLength = 5;
		ui.menu.NumberItem.minLength = 5;
		ui.menu.NumberItem.labels = menuTexts;
		/* label rendering */		
		ui.menu.Card.color = 0x66FF;
		// These are the same values given to NumberItem above.
		ui.menu.Card.columns = 3;
		ui.menu.Card.rows = 4;
		ui.menu.Card.alignment = 0;
		ui.menu.Card.layout = 1;
		ui.menu.Card.maxLength = 5;
		ui.menu.Card.minLength = 5;
		ui.menu.Card.labels = menuTexts;
		/* color scheme */
		ui.menu.ColorScheme.foreground = 0xFFFFFF;
		// These are static fields on ColorScheme, so they apply to everything that reads
		// ColorScheme after initGame runs.
		ui.menu.ColorScheme.background = 0x000000;
		ui.menu.ColorScheme.highlight = 0x00CCFF;
		ui.menu.ColorScheme.border = 0xDAC7F2;
		ui.menu.ColorScheme.shadow = 0x6E588A;
		ui.menu.ColorScheme.selection = 0x00A4CC;
		ui.menu.ColorScheme.caret = 0xC9ADEC;
		ui.menu.ColorScheme.disabled = 0x5B3A83;				
		ui.menu.ColorScheme.lineWidth = 5;		
		/* screen layout configuration */
		FontSet.topMargin = 6;
		// These margins are static on FontSet, together with the command labels that use
		// commandTexts.
		FontSet.bottomMargin = 8;
		FontSet.leftMargin = 7;
		FontSet.rightMargin = 9;
		FontSet.commandLabels = commandTexts;
		// Its boolean result is ignored here. Slot 11 survives because loadImages writes to
		// neither images[11], textSets[11] nor charWidths[11].
		loadImages();
	}	

	/**
	 * Fills GameCanvas2's images, textSets and charWidths arrays, where one index describes one
	 * slot in all three arrays. It also assigns the Card cursor and scroll images and some
	 * GameData images. It always returns true, even when a load fails, because loadImage reports
	 * failure by returning null. Each call creates a new DataStore and replaces the previous one.
	 */
	public static final boolean loadImages()
	{
		imageGameBg  = loadImage("/g_bg.r",false);
		// cursorImage and scrollImage are static on Card, so every Card shares them.
		ui.menu.Card.cursorImage = loadImage("/c.r",true);
		ui.menu.Card.scrollImage = loadImage("/v.r",true);
		imageCard = loadImage("/card.r",true);
		imageCardBack = loadImage("/back.r",true);
		imageCoin = loadImage("/coin.r",true);
		imageHeld = loadImage("/held.r",false);
		imageWin = loadImage("/w.r",true);
		/* images of the canvas elements */
		GameCanvas2.images[0] = loadImage("/bw.r", true);
		GameCanvas2.images[1] = loadImage("/bg.r", true);		
		GameCanvas2.images[3] = loadImage("/e_n.r", true);
		GameCanvas2.images[4] = loadImage("/d_n.r", true);
		GameCanvas2.images[5] = loadImage("/ye.r", true);
		GameCanvas2.images[10] = loadImage("/ys.r", true);
		GameCanvas2.images[6] = loadImage("/b.r", false);
		GameCanvas2.images[7] = loadImage("/b0.r", false);
		GameCanvas2.images[8] = loadImage("/b1.r", false);
		GameCanvas2.images[9] = loadImage("/b2.r", false);	
		/* images for custom elements */
		GameCanvas2.images[13] = loadImage("/gn.r", true);
		GameCanvas2.images[14] = loadImage("/b3.r", true);
		GameCanvas2.images[15] = loadImage("/b_n.r", true);				
		GameCanvas2.images[16] = loadImage("/cn_b.r", false);
		GameCanvas2.images[17] = loadImage("/cn_r.r", false);				
		GameCanvas2.images[18] = loadImage("/po.r", false);		
		GameCanvas2.images[19] = loadImage("/po_b.r", false);		
		GameCanvas2.images[20] = loadImage("/cs_b.r", true);
		GameCanvas2.images[22] = loadImage("/face.r", false);
		/* input texts */
		GameCanvas2.textSets[0] = charSet;
		// Slots 0, 1, 5 and 14 all use charSet and are paired with charSetWidths below.
		GameCanvas2.textSets[1] = charSet;
		GameCanvas2.textSets[3] = digitChars;
		GameCanvas2.textSets[4] = digitChars;
		GameCanvas2.textSets[5] = charSet;
		GameCanvas2.textSets[10] = charSetExtended;
		// Slots 6, 20 and 21 accept only the digits 1 to 4, and slot 22 accepts only 1 to 3.
		GameCanvas2.textSets[6] = "1234";
		GameCanvas2.textSets[7] = charSetBasic;
		GameCanvas2.textSets[8] = charSetBasic;
		GameCanvas2.textSets[9] = charSetBasic;
		GameCanvas2.textSets[13] = "1234567890GAMETUR.";
		GameCanvas2.textSets[14] = charSet;		
		GameCanvas2.textSets[15] = "1234567890./NFDEP*";
		GameCanvas2.textSets[16] = rankChars;
		GameCanvas2.textSets[17] = rankChars;
		GameCanvas2.textSets[18] = digitChars;
		GameCanvas2.textSets[19] = digitChars;
		GameCanvas2.textSets[20] = "1234";
		GameCanvas2.textSets[21] = "1234";
		GameCanvas2.textSets[22] = "123";
		/* border rendering */
		GameCanvas2.charWidths[0] = GameResources.charSetWidths;
		GameCanvas2.charWidths[1] = GameResources.charSetWidths;
		// Digit-only slots 3, 4 and 6 get a null width table, unlike the letter sets.
		GameCanvas2.charWidths[3] = null;
		GameCanvas2.charWidths[4] = null;
		GameCanvas2.charWidths[5] = GameResources.charSetWidths;
		GameCanvas2.charWidths[10] = GameResources.charSetExtendedWidths;
		GameCanvas2.charWidths[6] = null;
		GameCanvas2.charWidths[7] = GameResources.charSetBasicWidths;
		GameCanvas2.charWidths[8] = GameResources.charSetBasicWidths;
		GameCanvas2.charWidths[9] = GameResources.charSetBasicWidths;
		/* custom elements */
		GameCanvas2.charWidths[13] = GameResources.slot13Widths;
		GameCanvas2.charWidths[14] = GameResources.charSetWidths;
		GameCanvas2.charWidths[15] = GameResources.slot15Widths;		
		// Slots 16, 17 and 20 to 22 get null widths. Slots 18 and 19 are not assigned here.
		GameCanvas2.charWidths[16] = null;
		GameCanvas2.charWidths[17] = null;
		GameCanvas2.charWidths[20] = null;
		GameCanvas2.charWidths[21] = null;
		GameCanvas2.charWidths[22] = null;		
		// Replaces any DataStore created by an earlier call.
		dataStore = new DataStore();
		return true;                                         
	}

	/**
	 * Image.createImage(String) loads a resource from the application package. Any exception,
	 * including a missing resource, is caught and printed, and the method then returns null, so
	 * callers must handle a null image.
	 */
	public static final Image loadImage(String path, boolean midTransparent)
	{
		Image image = null;
    	try
		{
			image = Image.createImage(path);
		} 
    	catch (Exception ex) { System.out.println("Image "+path+" not found");  	
    	} 
    	return image;
	}
	
	/**
	 * setDelay(-1) stores -1 as it is, because only 0 is remapped. destroyApp(true) runs before
	 * notifyDestroyed, which hands the application back to the platform.
	 */
	public static void exitGame()
	{
		GameData.setDelay(-1);
		videoPoker.destroyApp(true);
	    videoPoker.notifyDestroyed();
	}
	
	/**
	 * The delay is set to 500 ms first. show() runs before currentScreen is updated, so during
	 * show currentScreen still holds the previous index. An out-of-range index throws before
	 * currentScreen changes.
	 */
	public static void switchScreen(int screenIx)
	{
		GameData.setDelay(0);
		GameCanvas.screens[screenIx].show();
		GameCanvas.currentScreen = screenIx;		
	}
	
	/**
	 * A value of 0 maps to 500, and any other value is stored unchanged, negatives included. For
	 * example, setDelay(0) gives 500 and setDelay(-1) gives -1.
	 */
	public static void setDelay(final int ms)
	{
		if (ms == 0)
			GameData.delayMs = 500;
		else
			GameData.delayMs = ms;
	}
	
	/**
	 * Walks the first menu.size entries of items and adds score to each entry that is a Card,
	 * skipping every other item type. A negative score subtracts. A size of 0 changes nothing.
	 */
	public static void addScore(FocusList menu, int score)
	{
		for (int i = 0; i < menu.size; i++)
			if (menu.items[i] instanceof Card)
				((Card)menu.items[i]).score += score;
	}
		
}
