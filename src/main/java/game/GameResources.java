/*
 * Holds fixed screen coordinates, colours and text tables for the game, and pushes layout values
 * and images into static fields of the menu and data classes. configure writes item and card
 * geometry into NumberItem, Card and ColorScheme, loads the background and puts one shared width
 * table into two GameCanvas2.charWidths slots. loadImages fills GameData's banner, tile pair and
 * four animation frames, and drawAnimFrame reads those frames, so loadImages must have run before
 * it is first called. configure reads GameCanvas2.width, which therefore has to be set before it
 * runs.
 */
package game;

import ui.menu.Card;
import ui.menu.ColorScheme;
import ui.menu.NumberItem;
import ui.menu.GameCanvas2;

import game.org.GameData;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameResources {
	
	/**
	 * Static layout and colour values; nearly all are final, but CONST_105 and CONST_124 are plain
	 * statics whose values can change at run time.
	 */
	public static final int CONST_01 = 7;
	public static final int CONST_02 = 78;
	public static final int CONST_03 = 56;
	public static final int CONST_04 = 90;
	public static final int CONST_05 = 57;
	public static final int CONST_06 = 122;
	public static final int CONST_07 = 50;
	public static final int CONST_08 = 102;
	public static final int CONST_09 = 119;
	public static final int CONST_10 = 188;
	public static final int CONST_11 = 148;
	public static final int CONST_12 = 188;
	public static final int CONST_13 = 9;
	public static final int CONST_14 = 176;
	public static final int CONST_15 = 208;
	public static final int CONST_16 = 165;
	public static final int CONST_17 = 9;
	public static final int CONST_18 = 48;
	public static final int CONST_19 = 85;
	public static final int CONST_20 = 3;
	public static final int CONST_21 = 6;
	public static final int CONST_22 = 0xffff00;
	public static final int CONST_23 = 134;
	public static final int CONST_24 = 69;
	public static final byte CONST_25 = 3;
	public static final int CONST_26 = 58;
	public static final int CONST_27 = 25;
	public static final byte CONST_28 = 25;
	public static final byte CONST_29 = 25;
	public static final byte CONST_30 = 25;
	public static final byte CONST_31 = 25;
	public static final byte CONST_32 = 25;
	public static final byte CONST_33 = 25;
	public static final byte CONST_34 = 25;
	public static final byte CONST_35 = 4;
	public static final byte CONST_36 = 6;
	public static final byte CONST_37 = 4;
	public static final byte CONST_38 = 2;
	public static final byte CONST_39 = 4;
	public static final byte CONST_40 = 6;
	public static final byte CONST_41 = 4;
	public static final byte CONST_42 = 4;
	public static final byte CONST_43 = 4;
	public static final byte CONST_44 = 5;
	public static final byte CONST_45 = 6;
	public static final byte CONST_46 = 4;
	public static final byte CONST_47 = 21;
	public static final int CONST_48 = 10;
	public static final int CONST_49 = 4;
	public static final int CONST_50 = 4;
	public static final int CONST_51 = 1;
	/**
	 * buttonY and the four buttonX entries give four x positions 44 pixels apart (22, 66, 110,
	 * 154) that share the single y of 195.
	 */
	public static final int buttonY = 195;
	public static final int[] buttonX = {22, 66, 110, 154};
	public static final int CONST_54 = 0;
	public static final int CONST_55 = 0;
	public static final int CONST_56 = 70;
	public static final int CONST_57 = 141;
	public static final int CONST_58 = 156;
	public static final byte CONST_59 = -4;
	public static final byte CONST_60 = 0;
	public static final int CONST_61 = 0;
	public static final int CONST_62 = 0;
	public static final int CONST_63 = 0;
	public static final int CONST_64 = 15;
	public static final int CONST_65 = 70;
	public static final int CONST_66 = 88;
	public static final int CONST_67 = 40;
	public static final int CONST_68 = 4;
	public static final int CONST_69 = 69;
	public static final int CONST_70 = 70;
	public static final int CONST_71 = 155;
	public static final boolean CONST_72 = true;
	public static final boolean CONST_73 = false;
	public static final boolean CONST_74 = true;
	public static final boolean CONST_75 = false;
	public static final String CONST_76 = "**** **** **** ";
	public static final int CONST_77 = 17;
	public static final int CONST_78 = 32;
	public static final int CONST_79 = 70;
	public static final int CONST_80 = 10;
	public static final int CONST_81 = 60;
	public static final int CONST_82 = 44;
	public static final int CONST_83 = 16;
	public static final int CONST_84 = 108;
	public static final int CONST_85 = 152;
	public static final int CONST_86 = 34;
	public static final int CONST_87 = 45;
	public static final int CONST_88 = 164;
	public static final int CONST_89 = 116;
	public static final int CONST_90 = 36;
	public static final int CONST_91 = 44;
	public static final int CONST_92 = 73;
	public static final int CONST_93 = 6;
	public static final int CONST_94 = 22;
	public static final int CONST_95 = 30;
	public static final int CONST_96 = 104;
	public static final int CONST_97 = 182;
	public static final int[] CONST_98 = {0, 25, 176, 80};
	public static final int CONST_99 = 62;
	public static final int CONST_100 = 107;
	public static final int CONST_101 = 20;
	public static final int CONST_102 = 107;
	/**
	 * Five x positions 35 pixels apart, starting at 1.
	 */
	public static final int[] cardX = {1, 36, 71, 106, 141};
	public static final int CONST_104 = 12;
	public static int CONST_105 = 80;
	public static final int CONST_106 = 40;
	public static final int CONST_107 = 72;
	public static final int CONST_108 = 134;
	public static final int CONST_109 = 96;
	public static final int CONST_110 = 49;
	public static final int CONST_111 = 143;
	public static final int CONST_112 = 31;
	public static final int CONST_113 = 41;
	public static final int CONST_114 = 10;
	public static final int CONST_115 = 169;
	public static final int CONST_116 = 1119906;
	public static final int CONST_117 = 16777164;
	public static final int CONST_118 = 0xffff00;
	public static final int CONST_119 = 0xff0000;
	public static final int CONST_120 = 208011264;
	public static final int CONST_121 = 16743034;
	public static final byte CONST_122 = 1;
	/**
	 * A literal starting with 0 is octal in Java, which for zero still gives 0.
	 */
	public static final int CONST_123 = 0000000000;
	/**
	 * Not final and without an initializer, so it starts at 0 and can be reassigned.
	 */
	public static int CONST_124;
	/**
	 * 1 while the game plays the double-up round: StatePainter shows tile 0 then, else tile 1.
	 */
	public static int mode = 0;
	/**
	 * Counted up by TimerTickAction; a negative value keeps the right soft key lit that many
	 * ticks.
	 */
	public static int blinkTimer = 0;
	public static final int CONST_125 = 130;
	public static final int CONST_126 = 33;
	public static final int CONST_127 = 10;
	public static final int CONST_128 = 72;
	public static final int CONST_129 = 40;
	public static final int CONST_130 = 13;
	public static final int CONST_131 = 91;
	public static final int CONST_132 = 0;
	public static final int CONST_133 = 49;
	public static final int CONST_134 = 90;
	public static final int CONST_135 = 105;
	public static final int CONST_136 = 13;
	public static final int CONST_137 = -5;
	public static final int CONST_138 = 18;
	public static final int CONST_139 = 30;
	public static final int CONST_140 = 45;
	public static final int CONST_141 = 110;
	public static final int CONST_142 = 3;
	public static final int CONST_143 = 4;
	public static final int CONST_144 = -2;
	public static final int CONST_145 = 4;
	public static final int CONST_146 = 6;
	public static final int CONST_147 = -3;
	public static final int CONST_148 = 9;
	/**
	 * Five lines of help text, one string per line.
	 */
	public static final String[] CONST_149 = {"To operate the", "game's buttons,", "use joystick", "and / or numbers", "on the keypad"};
	/**
	 * Character tables, one string per group of characters; an empty string gives a group with no
	 * members, as in slot13Widths and digitWidths.
	 */
	public static final String[] charSetExtendedWidths = {"EFLf", " .j,;:", "il!'"};
	public static final String[] charSetWidths = {"CGMOQVWmw", "ABDEFHJKNPRSUX4", "LTZabcdeghknopquvxy23567890?*", "frsz-/", "t1j", ".,:;!", " Iil'",};
	public static final String[] slot15Widths = {"C", "FN4", "23567890", "/", "1", ".", " ",};
	public static final String[] charSetBasicWidths = {"ABCDEFGHJNOPQRSTUVXYZabdeghknopquvxyz", "cfrs+-@", "jt.", " il",};
	public static final String[] slot13Widths = {"M", "", "", "", "GAETUR1234567890", "", "", " .",};
	public static final String[] digitWidths = {"", "1"};
	public static final String[] CONST_156 = {"", "4", "02356789*", "1", " ", "."};
	
	/**
	 * Writes fixed geometry into the static fields of NumberItem, Card and ColorScheme, so
	 * anything reading those before this runs sees their earlier values. Card.cardRight is the
	 * only value derived from the screen: with a canvas 176 pixels wide it would be 143.
	 */
	public static final void configure () {
		NumberItem.labelWidth = 24;
		NumberItem.labelHeight = 24;
		NumberItem.textX = 35;
		NumberItem.textY = 117;
		NumberItem.valueX = 146;
		NumberItem.valueY = 14;
		Card.cardWidth = 24;
		Card.cardHeight = 24;
		Card.cardSpacing = 35;
		Card.cardLeft = 117;
		Card.cardTop = 154;
		Card.cardGap = 14;
		Card.cardRight = GameCanvas2.width-33;
		ColorScheme.panelPadding = 21;
		ColorScheme.panelMargin = 19;
		
		GameData.imageBackground = GameData.loadImage("/h.r",false);
		// Slots 18 and 19 receive the same digitWidths array, not copies, so a change made through
		// one slot shows in the other.
		GameCanvas2.charWidths[18] = GameResources.digitWidths;
		GameCanvas2.charWidths[19] = GameResources.digitWidths;
	}
	
	/**
	 * Loads the banner, the two-image pair, GameCanvas2 image slot 21 and the animation frames; it
	 * must run before drawAnimFrame, which indexes imageFrames.
	 */
	public static final void loadImages () {
		GameData.imageBanner = GameData.loadImage("/l_txt.r",true);
		GameData.imagePair[0] = GameData.loadImage("/fl1.r",true);
		GameData.imagePair[1] = GameData.loadImage("/fl2.r",true);
		GameCanvas2.images[21] = GameData.loadImage("/cs_s.r",false);
		// imageTiles is made to refer to the same array as imagePair, so replacing an element
		// through either name is seen through both.
		GameData.imageTiles = GameData.imagePair;
		
		GameData.imageFrames = new Image[4];
		for(int i=0;i<GameData.imageFrames.length;i++) {
			// Builds the names /ar1.r to /ar4.r: i runs from 0 to 3 and i+1 is appended, so i = 0
			// loads /ar1.r.
			GameData.imageFrames[i] = GameData.loadImage(new StringBuffer().append("/ar").append(i+1).append(".r").toString(),true);
		}
	}
	
	/**
	 * Draws one of the four frames at x and 6 pixels above y, with the anchor passed straight to
	 * Graphics.drawImage.
	 */
	public static void drawAnimFrame (final Graphics g,int idx,int x,int y,int anchor) {
		// Wraps a counter into 0..3: idx 6 gives 2, the frame loaded from /ar3.r. idx must not be
		// negative, since Java's % keeps the sign and -1 % 4 is -1, outside the array.
		idx %= 4;
		g.drawImage(GameData.imageFrames[idx],x,y-6,anchor);
	}
}
