/*
 * Runs the poker game's menu screen: a tree of static pages (FocusList piles) holding cards and
 * text items, plus a left and a right soft box at the bottom. The constructor makes mainPile
 * current and fills every page; linkListeners then gives each card the action that opens a page,
 * takes a choice or resumes. Input comes in two phases: onKeyCode, also reached from onTouchDown,
 * only arms boxes and highlights, while onKeyAction, reached from onTouch, clears that state and
 * performs the action. Painting draws the table, the boxes and the current page's items, which can
 * drop in one at a time. All fields are static, so every instance and the action classes share
 * them.
 */
package game.poker;

import game.GameResources;
import game.actions.CardAction;
import game.actions.DealAction;
import game.actions.InfoPanel;
import game.actions.ResumeAction;
import game.actions.SetPageAction;
import game.org.GameData;
import game.org.TextInputForm;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import ui.action.Action;
import ui.menu.Card;
import ui.menu.FocusList;
import ui.menu.FontSet;
import ui.menu.GameCanvas;
import ui.menu.GameCanvas2;
import ui.menu.InputModel;
import ui.menu.Item;
import ui.menu.NumberItem;
import ui.menu.Screen;
import ui.menu.TextItem;

public class GameScreen extends Screen {

    /**
     * Set to the most recently constructed screen; every other field is static and shared
     * regardless of instance.
     */
    public static GameScreen instance;
    /**
     * Page that painting, touch and key handling act on; the constructor sets it to mainPile and
     * showMenu switches it to messagePile.
     */
    public static FocusList currentPile;
    public static FocusList mainPile;
    public static FocusList messagePile;
    public static FocusList optionsPile;
    public static FocusList helpPile;
    public static FocusList coinsBetPile;
    public static FocusList denominationPile;
    public static FocusList soundPile;
    public static FocusList cursorPile;
    public static Card newGameCard;
    public static Card spareCard;
    public static Card helpCard;
    public static Card coinsBetCard;
    public static Card denominationCard;
    public static Card hintCard;
    public static Card optionsCard;
    public static Card lineButton;
    public static Card soundCard;
    public static Card optionsBackCard;
    public static Action noopAction;
    public static Action nullAction;
    public static InfoPanel infoPanel;
    /**
     * Soft boxes drawn on the button row. leftBox is shown only on pages with a parent, rightBox
     * is drawn always. Each has an armed flag set on press and cleared on release, and an optional
     * action.
     */
    public static FontSet leftBox;
    public static FontSet rightBox;
    public static int spinCount;
    /**
     * Index into frameDelays for the item currently dropping in; wraps back to 0 after the last
     * entry.
     */
    public static int frameIndex;
    /**
     * Number of items on the current page already painted at rest; the item at this index is the
     * one animating.
     */
    public static int animStep;
    /**
     * While false, drawBoard paints every item at rest; the drop-in animation only runs while it
     * is true.
     */
    public static boolean dirty;
    /**
     * Vertical offsets, one per frame, for the dropping item: a full screen height above, then 4
     * pixels above, 1 below, then in place. The height is read once, when the class initialises.
     */
    public static int[] frameDelays;

    static {
        spinCount = 0;
        frameIndex = 0;
        animStep = 0;
        dirty = false;
        frameDelays = new int[]{-GameCanvas2.height, -4, 1, 0};
        // mainPile is the root page. The others are created with mainPile or optionsPile as second
        // argument: message, options, help and cursor under main, and coins bet, denomination and
        // sound under options.
        mainPile = new FocusList(6);
        messagePile = new FocusList(4, mainPile);
        optionsPile = new FocusList(6, mainPile);
        helpPile = new FocusList(8, mainPile);
        coinsBetPile = new FocusList(6, optionsPile);
        denominationPile = new FocusList(9, optionsPile);
        soundPile = new FocusList(3, optionsPile);
        cursorPile = new FocusList(2, mainPile);
        // Runs on '#' (35) and on 7 in onKeyAction and activates the focused input item.
        nullAction = new CardSelectAction();
    }

    public GameScreen() {
        instance = this;
        // Each construction resets the current page to the root.
        currentPile = mainPile;
        // noopAction must exist before buildScreens, which gives it to the help page's last card.
        // It is a SetPageAction for mainPile.
        noopAction = new SetPageAction(mainPile);
        rightBox = new FontSet(2);
        leftBox = new FontSet(0);
        leftBox.action = noopAction;
        rightBox.visible = true;
        leftBox.visible = false;
        buildScreens();
    }

    public void paint() {
        // On a canvas shorter than 200 pixels with the keypad hidden, only the warning is painted;
        // onKeyCode ignores keys under the same condition.
        if (GameCanvas.keypadHidden && (GameData.canvas.getHeight() < 200)) {
            drawKeypadWarning();
        } else {
            drawBoard();
        }
    }

    public static void drawKeypadWarning() {
        // Removes any translation and clips to the full screen before drawing.
        GameCanvas2.graphics.translate(-GameCanvas2.graphics.getTranslateX(), -GameCanvas2.graphics.getTranslateY());
        GameCanvas2.graphics.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
        if (GameData.imageBackground != null) {
            GameCanvas2.graphics.drawImage(GameData.imageBackground, 0, 0, (Graphics.TOP | Graphics.LEFT));
        }
        // The table's top is placed so that it ends logo-height above the bottom edge: y = height
        // - logo height - table height, e.g. 320 - 40 - 200 = 80.
        GameCanvas2.graphics.drawImage(GameData.imageTable, 0,
                GameCanvas2.height - GameData.imageLogo.getHeight() - GameData.imageTable.getHeight(),
                (Graphics.TOP | Graphics.LEFT));
        // The help text is wrapped only once and cached in GameData.helpTextCache; later frames
        // reuse the wrapped result.
        if (GameData.helpTextCache == null) {
            GameData.helpTextCache = GameCanvas2.wrapText(11,
                    "In order to play Jacks Or Better, you must hide your keypad.\n" +
                            "To hide, go to menu option 'View' and select 'Hide keypad'.", 141);
        }
        GameCanvas2.drawText(11, GameData.helpTextCache, 18, 58, 2,
                (Graphics.TOP | Graphics.LEFT));
    }

    private static void drawTable() {
        GameCanvas2.graphics.translate(-GameCanvas2.graphics.getTranslateX(), -GameCanvas2
                .graphics.getTranslateY());
        GameCanvas2.graphics.setClip(0, 0, GameCanvas2.width, GameCanvas2.height);
        // The table image fills from the origin. On any page with a parent, the background image,
        // if loaded, is drawn over it.
        GameCanvas2.graphics.drawImage(GameData.imageTable, 0, 0, (Graphics.TOP | Graphics.LEFT));
        if (currentPile.parent != null && GameData.imageBackground != null) {
            GameCanvas2.graphics.drawImage(GameData.imageBackground, 0, 0, (Graphics.TOP | Graphics.LEFT));
        }
        GameCanvas2.graphics.drawImage(GameData.imageLogo, 0,
                GameCanvas2.height - GameData.imageLogo.getHeight(), (Graphics.TOP | Graphics.LEFT));
        // Both boxes sit on row buttonY, at buttonX[0] and buttonX[3]. Each translate is absolute
        // because the current offset is subtracted first.
        GameCanvas2.graphics.translate(GameResources.buttonX[0] -
                GameCanvas2.graphics.getTranslateX(), GameResources.buttonY -
                GameCanvas2.graphics.getTranslateY());
        if (leftBox.visible) {
            leftBox.draw();
        }
        GameCanvas2.graphics.translate(GameResources.buttonX[3] -
                GameCanvas2.graphics.getTranslateX(), GameResources.buttonY -
                GameCanvas2.graphics.getTranslateY());
        // rightBox is drawn whatever its visible flag says.
        rightBox.draw();
        // Leaves the translation at the origin for the caller.
        GameCanvas2.graphics.translate(-GameCanvas2.graphics.getTranslateX(), -GameCanvas2
                .graphics.getTranslateY());
        if (cursorPile == currentPile) {
        }
    }

    public void onTouchDown(final int x, final int y) {
        // Press phase of a touch. A hit on an item of the current page goes to selectCell.
        // Otherwise a hit on a visible soft box counts as pressing key 3 (left) or 4 (right).
        int i = -1;
        if ((i = currentPile.itemAt(x, y)) > -1) {
            selectCell(currentPile, i, x, y);
            return;
        }
        // w is a quarter of image 6's width and h its full height. Adding w/2 to x means a box
        // accepts x from buttonX - w/2 to buttonX + w/2. For example, w = 40 and buttonX[0] = 10
        // accept x from -10 to 30. y is shifted by h/2 the same way.
        final int w = GameCanvas2.images[6].getWidth() / 4;
        final int h = GameCanvas2.images[6].getHeight();
        final int x2 = x + (w >> 1);
        final int y2 = y + (h >> 1);
        // touch on the left box
        if (x2 >= GameResources.buttonX[0] && y2 >= GameResources.buttonY &&
                x2 <= GameResources.buttonX[0] + w && y2 <= GameResources.buttonY + h &&
                leftBox.visible) {
            onKeyCode(3);
            return;
        }
        // touch on the right box
        if (x2 >= GameResources.buttonX[3] && y2 >= GameResources.buttonY &&
                x2 <= GameResources.buttonX[3] + w && y2 <= GameResources.buttonY + h &&
                rightBox.visible) {
            onKeyCode(4);
            return;
        }
    }

    public void onTouch(final int x, final int y) {
        // Release counterpart of onTouchDown with the same hit tests. It routes to handleCell and
        // onKeyAction, so actions fire here and not on the press.
        int i = -1;
        if ((i = currentPile.itemAt(x, y)) > -1) {
            handleCell(currentPile, i, x, y);
            return;
        }
        final int w = GameCanvas2.images[6].getWidth() / 4;
        final int h = GameCanvas2.images[6].getHeight();
        final int x2 = x + (w >> 1);
        final int y2 = y + (h >> 1);
        if (x2 >= GameResources.buttonX[0] && y2 >= GameResources.buttonY &&
                x2 <= GameResources.buttonX[0] + w && y2 <= GameResources.buttonY + h &&
                leftBox.visible) {
            onKeyAction(3);
            return;
        }
        if (x2 >= GameResources.buttonX[3] && y2 >= GameResources.buttonY &&
                x2 <= GameResources.buttonX[3] + w && y2 <= GameResources.buttonY + h &&
                rightBox.visible) {
            onKeyAction(4);
            return;
        }
    }

    public void selectCell(final FocusList thisList, final int index, final int x, final int y) {
        // Input items that are not a Card, FontSet or NumberItem are selected and focused, with
        // the cursor at 0 and the offset taken from the touch x minus the item's left bound.
        // Non-input items of other types are ignored.
        if (!(thisList.items[index] instanceof Card) && !(thisList.items[index] instanceof
                FontSet) && !(thisList.items[index] instanceof NumberItem)) {
            if (thisList.items[index].input) {
                // Moving off another input item clears that item's input before the new one takes
                // the selection.
                if (thisList.selected != index && thisList.items[thisList.selected].input) {
                    ((InputModel) thisList.items[thisList.selected]).clearInput();
                }
                ((InputModel) thisList.items[index]).setCursor(0);
                thisList.setSelected(index, true);
                thisList.focused = index;
                ((InputModel) thisList.items[index]).setOffset(x - thisList.bounds[index][0]);
            }
        } else {
            // Cards, FontSets and NumberItems are selected and then treated as a press of 8, the
            // value of Canvas.FIRE; their action runs on release in handleCell.
            thisList.setSelected(index, true);
            onKeyCode(8);
        }
    }

    public void handleCell(final FocusList thisList, final int index, final int x, final int y) {
        // The touched item is checked here; selectCell has already selected it on the press when it
        // is an input item.
        if (thisList.items[index].input) {
            // Input items open the text entry form on release instead of running an action.
            TextInputForm.open((InputModel) thisList.items[index]);
        } else if (thisList.items[index] instanceof Card || thisList.items[index] instanceof
                FontSet || thisList.items[index] instanceof NumberItem) {
            onKeyAction(8);
        }
    }

    public void onKeyCode(final int keyCode) {
        // Press phase: no action runs here. It only arms boxes and sets the current-item flag,
        // which onKeyAction clears. Codes 3 and 4 stand for the left and right soft boxes, and 8
        // for select. Keys are ignored while the keypad warning shows.
        if (GameCanvas.keypadHidden && (GameData.canvas.getHeight() < 200)) {
            return;
        }
        if (keyCode == 3) {
            if (leftBox.visible) {
                leftBox.armed = true;
                // If the page's last item has kind 4 or 8, pressing the left box also selects and
                // highlights that last item.
                if (4 == currentPile.items[currentPile.size - 1].kind ||
                        8 == currentPile.items[currentPile.size - 1].kind) {
                    currentPile.setSelected(currentPile.size - 1, true);
                    currentPile.setCurrentFlag(true);
                }
            }
            return;
        }
        if (keyCode == 4) {
            // With no action of its own, the right box press highlights the selected item, whose
            // action onKeyAction runs on release.
            rightBox.armed = true;
            if (rightBox.action == null) {
                currentPile.setCurrentFlag(true);
            }
            return;
        }
        if (keyCode == 8) {
            currentPile.setCurrentFlag(true);
            // The right box is armed as well when the selected item's action is a SetPageAction or
            // when the right box has no action.
            if ((currentPile.items[currentPile.selected].action instanceof SetPageAction) ||
                    rightBox.action == null) {
                rightBox.armed = true;
            }
            return;
        }
        // Digits map to item ids 0 to 9 as keyCode - 48, e.g. '3' = 51 gives id 3; 35 ('#') and 7
        // both map to id 35.
        if ((keyCode >= 48 && keyCode <= 57) || keyCode == 35 || keyCode == 7) {
            int i = keyCode - 48;
            if ((keyCode == 35) || (keyCode == 7)) {
                i = 35; // '#'
            }
            // An absent or disabled id does nothing. Otherwise the item is selected and
            // highlighted. If it is the last item and has kind 4, the left box is armed; otherwise
            // the right box is armed when it has no action.
            if ((i = currentPile.findById(i)) > -1 && currentPile.items[i].enabled) {
                currentPile.setSelected(i, true);
                currentPile.setCurrentFlag(true);
                if (i + 1 == currentPile.size &&
                        4 == currentPile.items[currentPile.size - 1].kind) {
                    leftBox.armed = true;
                } else {
                    if (rightBox.action == null) {
                        rightBox.armed = true;
                    }
                }
            }
            return;
        }
    }

    public void onKeyAction(final int keyCode) {
        // Release phase: the arming and highlight set by onKeyCode are cleared first, for every
        // key.
        leftBox.armed = false;
        rightBox.armed = false;
        currentPile.setCurrentFlag(false);
        if (keyCode == 3) {
            if (leftBox.visible) {
                leftBox.action.perform();
            }
            return;
        }
        if (keyCode == 4) {
            // The right box runs its own action; without one it runs the selected item's action
            // instead.
            if (rightBox.action != null) {
                rightBox.action.perform();
            } else if (currentPile.items[currentPile.selected].action != null) {
                currentPile.items[currentPile.selected].action.perform();
            }
            return;
        }
        if (keyCode == 8) {
            if (currentPile.items[currentPile.selected].action != null) {
                currentPile.items[currentPile.selected].action.perform();
            }
            return;
        }
        switch (keyCode) {
        // Canvas.KEY_NUM0 to KEY_NUM9 are 48 to 57, the same codes onKeyCode turns into item ids.
        case Canvas.KEY_NUM0:
        case Canvas.KEY_NUM1:
        case Canvas.KEY_NUM2:
        case Canvas.KEY_NUM3:
        case Canvas.KEY_NUM4:
        case Canvas.KEY_NUM5:
        case Canvas.KEY_NUM6:
        case Canvas.KEY_NUM7:
        case Canvas.KEY_NUM8:
        case Canvas.KEY_NUM9:
            int index = 0;
            // A found item's action runs only if that item is already selected, which the matching
            // press in onKeyCode arranges.
            if ((index = currentPile.findById(keyCode - 48)) > -1) {
                if (index == currentPile.selected && currentPile.items[currentPile.selected]
                        .action != null) {
                    currentPile.items[currentPile.selected].action.perform();
                }
            } else if (currentPile.items[currentPile.focused].input && ((InputModel) currentPile
                    .items[currentPile.focused]).accepts((char) keyCode) && !currentPile.navigate(Canvas.RIGHT)) {
                // When no item has that id, the focused item must take input and accept the digit
                // character ('0' for 48). navigate(Canvas.RIGHT) is then tried, and the focused
                // item is selected only if it returns false.
                currentPile.setSelected(currentPile.focused, true);
            }
            return;
        default:
            // Up and down always move the selection by the selected item's step. Then, if the
            // newly selected item takes input, they navigate inside it too.
            if (keyCode == Canvas.UP) {
                currentPile.moveSelection(currentPile.items[currentPile.selected].stepUp);
                if (currentPile.items[currentPile.selected].input) {
                    currentPile.navigate(Canvas.UP);
                }
                return;
            }
            if (keyCode == Canvas.DOWN) {
                currentPile.moveSelection(currentPile.items[currentPile.selected].stepDown);
                if (currentPile.items[currentPile.selected].input) {
                    currentPile.navigate(Canvas.DOWN);
                }
                return;
            }
            if (keyCode == Canvas.LEFT) {
                // Left and right first try to navigate within an input item. The selection moves
                // by the item's step only when the item is not an input or navigate returns false.
                if (!currentPile.items[currentPile.selected].input || !currentPile.navigate(Canvas
                        .LEFT)) {
                    currentPile.moveSelection(currentPile.items[currentPile.selected].stepLeft);
                }
                return;
            }
            if (keyCode == Canvas.RIGHT) {
                if (!currentPile.items[currentPile.selected].input || !currentPile.navigate(Canvas
                        .RIGHT)) {
                    currentPile.moveSelection(currentPile.items[currentPile.selected].stepRight);
                }
                return;
            }
            if (keyCode == 35 || keyCode == 7) {
                // '#' (35) and 7 run nullAction, which activates the focused input item.
                nullAction.perform();
                return;
            }
            if (keyCode == 42) {
                // '*' (42) toggles the shared cursor blink flag, but only when the selected item
                // is an InputModel.
                if (currentPile.items[currentPile.selected] instanceof InputModel) {
                    InputModel.cursorBlink = !InputModel.cursorBlink;
                }
            }
        }
    }

    public void reset() {
        // Restarts the drop-in animation from the first item and first frame and sets GameData's
        // delay to 1.
        animStep = 0;
        frameIndex = 0;
        GameData.setDelay(1);
    }

    public static void drawBoard() {
        drawTable();
        // With dirty false, animStep jumps to the page size, so the loop paints every item at rest
        // and nothing animates.
        if (!dirty) {
            animStep = currentPile.size;
        }
        // Settled items are painted from the highest index down to 0, each with an absolute
        // translate to its bounds.
        for (int i = animStep - 1; i > -1; --i) {
            GameCanvas2.graphics.translate(currentPile.bounds[i][0] -
                    GameCanvas2.graphics.getTranslateX(), currentPile.bounds[i][1] -
                    GameCanvas2.graphics.getTranslateY());
            currentPile.items[i].paint();
        }
        // the next item drops in, one offset per frame
        if (animStep < currentPile.size) {
            // The dropping item's y adds frameDelays[frameIndex]. After the fourth frame,
            // frameIndex wraps from 4 to 0 and animStep moves on to the next item.
            GameCanvas2.graphics.translate(currentPile.bounds[animStep][0] -
                    GameCanvas2.graphics.getTranslateX(), currentPile.bounds[animStep][1] -
                    GameCanvas2.graphics.getTranslateY() + frameDelays[frameIndex]);
            currentPile.items[animStep].paint();
            if (++frameIndex >= frameDelays.length) {
                frameIndex = 0;
                ++animStep;
            }
            // A repaint is requested every frame until all items have settled.
            GameCanvas2.repaintRequested = true;
        }
    }

    /**
     * Re-enables Coins Bet and Denomination, disabled at build time, and puts focus on the first
     * items.
     */
    public static void resetButtons() {
        coinsBetCard.enabled = true;
        denominationCard.enabled = true;
        optionsPile.focusFirst();
        mainPile.focusFirst();
    }

    public static void updateEnabled(final FocusList thisList) {
        // rightBox's state code is always reset to 2, and leftBox is shown only when the page has
        // a parent, so the root page has no left box.
        rightBox.stateCode = 2;
        if (null == thisList.parent) {
            leftBox.visible = false;
        } else {
            leftBox.visible = true;
        }
    }

    private static void buildScreens() {
        // Fills each page with its items, lays them out and sets focus; most actions that point at
        // other pages are wired later by linkListeners. Each header TextItem sits at index 0,
        // centered at half the screen width with align 3, so selectable items start at index 1 and
        // the enable loops begin at 1.
        int i = 0;
        helpPile.add(new TextItem(GameData.titleTexts[11], GameCanvas2.width,
                14), GameCanvas2.width >> 1, 0);
        ((TextItem) helpPile.items[0]).align = 3;
        // Each help topic card runs a DealAction with its topic index 0 to 3. The last card, built
        // from 8, gets noopAction further down.
        helpPile.add(new Card(GameData.helpTitles[0], 1, null), 0, 1);
        helpPile.items[helpPile.size - 1].action = new DealAction(helpPile, 0);
        helpPile.add(new Card(GameData.helpTitles[1], 2, null), 0, 2);
        helpPile.items[helpPile.size - 1].action = new DealAction(helpPile, 1);
        helpPile.add(new Card(GameData.helpTitles[2], 3, null), 0, 3);
        helpPile.items[helpPile.size - 1].action = new DealAction(helpPile, 2);
        helpPile.add(new Card(GameData.helpTitles[3], 4, null), 0, 4);
        helpPile.items[helpPile.size - 1].action = new DealAction(helpPile, 3);
        helpPile.add(new Card(8, 6, null), 0, 6);
        for (i = 1; i < helpPile.size; ++i) {
            helpPile.items[i].enabled = true;
        }
        helpPile.syncHeights();
        helpPile.layoutRows(25, 6);
        helpPile.layoutColumns(18, 10);
        // infoPanel is created here and tied to mainPile.
        infoPanel = new InfoPanel();
        infoPanel.pile = mainPile;
        helpPile.items[helpPile.size - 1].action = noopAction;
        helpPile.focusFirst();
        soundPile.add(new TextItem(GameData.titleTexts[3], GameCanvas2.width,
                14), GameCanvas2.width >> 1, 0);
        ((TextItem) soundPile.items[0]).align = 3;
        // The two sound choices get their SelectAction actions in linkListeners.
        soundPile.add(new Card(-1, 1, "0N", true), 0, 1);
        soundPile.add(new Card(-1, 2, "0FF", true), 0, 2);
        soundPile.items[1].enabled = true;
        soundPile.items[2].enabled = true;
        soundPile.layoutRows(25, 4);
        soundPile.layoutColumns(18, 10);
        soundPile.syncHeights();
        soundPile.focusFirst();
        soundPile.setSelectedFlag(true);
        // The Denomination page only receives its header here.
        denominationPile.add(new TextItem(GameData.titleTexts[2], GameCanvas2
                .width, 14), GameCanvas2.width >> 1, 0);
        ((TextItem) denominationPile.items[0]).align = 3;
        coinsBetPile.add(new TextItem(GameData.titleTexts[1], GameCanvas2.width,
                14), GameCanvas2.width >> 1, 0);
        ((TextItem) coinsBetPile.items[0]).align = 3;
        // Coins Bet holds five cards built from 9 to 13. All are enabled, then the one at index 2
        // is hidden.
        coinsBetPile.add(new Card(9, 1, null, true), 0, 1);
        coinsBetPile.add(new Card(10, 2, null, true), 0, 2);
        coinsBetPile.add(new Card(11, 3, null, true), 0, 3);
        coinsBetPile.add(new Card(12, 4, null, true), 0, 4);
        coinsBetPile.add(new Card(13, 5, null, true), 0, 5);
        for (i = 1; i < coinsBetPile.size; ++i) {
            coinsBetPile.items[i].enabled = true;
        }
        coinsBetPile.items[2].hidden = true;
        coinsBetPile.layoutRows(25, 5);
        coinsBetPile.layoutColumns(18, 10);
        coinsBetPile.syncHeights();
        coinsBetPile.focusFirst();
        optionsPile.add(new TextItem(GameData.titleTexts[0], GameCanvas2.width,
                14), GameCanvas2.width >> 1, 0);
        ((TextItem) optionsPile.items[0]).align = 3;
        // coinsBetCard and denominationCard start with "2" and "0.25"; CardTakeAction and
        // SelectAction later replace their value with the chosen card's.
        coinsBetCard = new Card(5, 1, "2");
        optionsPile.add(coinsBetCard, 0, 1);
        denominationCard = new Card(6, 2, "0.25");
        optionsPile.add(denominationCard, 0, 2);
        soundCard = new Card(7, optionsPile.size, "0N");
        // The Sound card is added to the Options page only when the app property "Sound" is "1",
        // and a missing property counts as "0". In that case playback of the sound files also
        // starts here.
        String value = GameData.videoPoker.getAppProperty("Sound");
        if (value == null) {
            value = "0";
        }
        if (value.equals("1")) {
            soundCard.action = new SetPageAction(soundPile);
            optionsPile.add(soundCard, 0, optionsPile.size);
            GameData.dataStore.play(GameData.soundFiles);
        }
        // The back card takes the next free index: 4 when the Sound card was added, 3 when it was
        // not.
        optionsBackCard = new Card(8, optionsPile.size, null);
        optionsPile.add(optionsBackCard, 0, optionsPile.size);
        for (i = 1; i < optionsPile.size; ++i) {
            optionsPile.items[i].enabled = true;
        }
        optionsPile.syncHeights();
        optionsPile.refresh();
        optionsPile.layoutRows(25, 6);
        optionsPile.layoutColumns(18, 10);
        denominationCard.weight += 0;
        // These two are disabled after the enable loop, so the loop does not undo it; resetButtons
        // turns them back on.
        coinsBetCard.enabled = false;
        denominationCard.enabled = false;
        optionsPile.focusFirst();
        // The four main cards are appended at increasing indexes and renumbered. The loop below
        // then enables them, centers them with align 3 and sets their x bound to half the screen
        // width.
        newGameCard = new Card(1, 0, null);
        mainPile.add(newGameCard, 0, mainPile.size);
        optionsCard = new Card(2, 0, null);
        mainPile.add(optionsCard, 0, mainPile.size);
        helpCard = new Card(3, 0, null);
        mainPile.add(helpCard, 0, mainPile.size);
        mainPile.add(new Card(4, 0, null), 0, mainPile.size);
        mainPile.renumberItems();
        for (int j = 0; j < mainPile.size; ++j) {
            mainPile.items[j].enabled = true;
            mainPile.items[j].align = 3;
            mainPile.bounds[j][0] = GameCanvas2.width >> 1;
        }
        mainPile.syncHeights();
        mainPile.layoutRows(58, 4);
        mainPile.layoutColumns(18, 10);
        mainPile.focusFirst();
        // The message, denomination and cursor pages are not passed to addScore.
        GameData.addScore(mainPile, GameData.pendingAction);
        GameData.addScore(helpPile, GameData.pendingAction);
        GameData.addScore(soundPile, GameData.pendingAction);
        GameData.addScore(coinsBetPile, GameData.pendingAction);
        GameData.addScore(optionsPile, GameData.pendingAction);
    }

    public static void linkListeners() {
        // Must run after buildScreens, since it indexes page items and uses the Card fields built
        // there.
        denominationPile.items[0].action = new SelectAction(denominationPile, denominationCard);
        PokerScreen.buildBetMenu();
        coinsBetPile.items[1].action = new CardTakeAction(coinsBetPile, coinsBetCard);
        // Coins Bet entries share a CardTakeAction. It reads the list's selection when performed,
        // so one instance serves all of them.
        for (int i = 2; i < coinsBetPile.size; ++i) {
            coinsBetPile.items[i].action = coinsBetPile.items[1].action;
        }
        coinsBetCard.action = new SetPageAction(coinsBetPile);
        denominationCard.action = new SetPageAction(denominationPile);
        soundCard.action = new SetPageAction(soundPile);
        optionsBackCard.action = noopAction;
        newGameCard.action = new CardAction(GameData.screenGame);
        optionsCard.action = new SetPageAction(optionsPile);
        helpCard.action = new SetPageAction(helpPile);
        mainPile.items[mainPile.size - 1].action = new ResumeAction();
        // Both sound choices write into soundCard; SelectAction starts or stops playback depending
        // on which index is selected.
        soundPile.items[1].action = new SelectAction(soundPile, soundCard);
        soundPile.items[2].action = new SelectAction(soundPile, soundCard);
    }

    public static void showMenu(final String header, final String message, final boolean input,
                                final Action action) {
        // Passes no cancel action, so the left box keeps whatever action it already had.
        showMenu(header, message, input, action, null);
    }

    public static void showMenu(final String header, final String message, final boolean input,
                                final Action okAction, final Action cancelAction) {
        // The message page is rebuilt on each call: setting size to 0 drops the old header and
        // message.
        messagePile.size = 0;
        // The header is centered at half the screen width, and the message is added after it.
        messagePile.add(new TextItem(header, 141, 14), GameCanvas2.width >> 1, messagePile.size);
        messagePile.items[0].align = 3;
        messagePile.items[0].action = noopAction;
        messagePile.add(new TextItem(message, 141, 11, 1), 0, messagePile.size);
        messagePile.layoutColumns(18, 5);
        messagePile.layoutRows(25, 4);
        // Makes the message page current; updateEnabled then shows the left box if this page has a
        // parent.
        currentPile = messagePile;
        updateEnabled(currentPile);
        // An okAction goes on both the right box and the header item, so releasing the right box
        // or selecting the header runs it. cancelAction replaces the left box action only when
        // okAction is also given; with no okAction, both boxes keep their previous actions.
        if (null != okAction) {
            final Item item = messagePile.items[0];
            rightBox.action = okAction;
            item.action = okAction;
            if (cancelAction != null) {
                leftBox.action = cancelAction;
            }
        }
        // dirty false makes the page appear at once, without the drop-in animation.
        dirty = false;
        GameData.switchScreen(GameData.screenMenu);
    }
}
