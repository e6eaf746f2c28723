package ui.core;

/**
 * Switches of the ui framework, set by the MIDlet at start.
 */
public class Config {
	public static boolean enabled = false;
}
