/*
 * Wraps an Image as a fixed Item sized to that image, drawn at the origin of GameCanvas2.graphics
 * with centre alignment, only while visible.
 */
package game.org;

import ui.menu.GameCanvas2;
import ui.menu.Item;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageSprite extends Item
{
	Image image;
	
	public ImageSprite(Image image1)
	{
		image = image1;
		width = image1.getWidth();
		height = image1.getHeight();
		fixed = true;
		align = Graphics.VCENTER | Graphics.HCENTER;
	}
	
	public void paint()
	{
		if (visible) GameCanvas2.graphics.drawImage(image,0,0,align);
	}
		
}
