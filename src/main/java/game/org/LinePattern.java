package game.org;

import ui.menu.Card;
import ui.menu.GameCanvas2;
import ui.menu.Item;

/**
* Pattern of horizontal lines drawn on every other row.
*
*/
public class LinePattern extends Item
{
	private int lineCount;
	
	public LinePattern(int num)
	{
		lineCount = num;
		width = 141;
		// Lines sit on even rows, so 3 lines use rows 0, 2 and 4, giving a height of 5.
		height = (num * 2) - 1;
	}
	
	public void paint()
	{
		GameCanvas2.graphics.setColor(Card.color);
		for (int i = 0; i < lineCount; i++)
			GameCanvas2.graphics.drawLine(0, i*2, width, i*2);		
	}		
	
}
