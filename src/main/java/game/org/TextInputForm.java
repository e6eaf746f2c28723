package game.org;

import ui.menu.InputModel;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
* Gets the user input and immediately returns the value to the calling
* screen using the commandAction() method.
*
*/
public class TextInputForm extends Form implements CommandListener 
{
	/**
	 * One shared form, created on the first open() call.
	 */
	private static TextInputForm instance = null;
	private static javax.microedition.lcdui.TextField textField = null;  
	private static Command okCommand, cancelCommand;  
	public static InputModel target;
	
	/**
	 * Private so that open() is the only way in.
	 */
	private TextInputForm()
	{
		super("");
		// Set up the ok and cancel commands
		okCommand = new Command("OK", Command.SCREEN, 1);
		cancelCommand = new Command("Cancel", Command.SCREEN, 2);
		addCommand( okCommand );
		addCommand( cancelCommand );
		setCommandListener( this );
	}	
	
	public static void open(final InputModel model)
	{
		if (instance == null)
			instance = new TextInputForm();		
		TextInputForm.target = model;				
		int flags = javax.microedition.lcdui.TextField.ANY;
		if (TextInputForm.target.secret)
			flags |= javax.microedition.lcdui.TextField.PASSWORD;
		// A previous field is still on the form, so it is cleared first; the form holds only one
		// field at a time.
		if (textField != null)
			instance.deleteAll();
		// TextField throws IllegalArgumentException if maxLength is not positive or if the current
		// text is longer than maxLength.
		textField = new javax.microedition.lcdui.TextField("", TextInputForm.target.text.toString(), TextInputForm.target.maxLength, flags);
		instance.append(textField);
		GameData.display.setCurrent(instance);
	}
	
	/**
	 * OK replaces the target's text and resets its caret to 0. Cancel leaves the target unchanged.
	 * Both return to the game canvas.
	 */
	public void commandAction(Command command, Displayable displayable)
	{
		if (command == okCommand)
		{
			target.text.setLength(0);
			target.caret = 0;
			target.text.append(TextInputForm.textField.getString());
		}
		GameData.display.setCurrent(GameData.canvas);
	}
		
}
