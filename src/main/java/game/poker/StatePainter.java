/*
 * Paints one of two tile images at the item's origin: tile 0 when GameResources.mode is 1, tile 1
 * for any other mode.
 */
package game.poker;

import game.GameResources;
import game.org.GameData;
import javax.microedition.lcdui.Graphics;
import ui.menu.GameCanvas2;
import ui.menu.Item;

class StatePainter extends Item {

    public void paint() {
        if (GameResources.mode == 1) {
            GameCanvas2.graphics.drawImage(GameData.imageTiles[0], 0, 0, (Graphics.TOP | Graphics.LEFT));
        } else {
            GameCanvas2.graphics.drawImage(GameData.imageTiles[1], 0, 0, (Graphics.TOP | Graphics.LEFT));
        }
    }
}
