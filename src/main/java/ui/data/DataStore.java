package ui.data;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Plays a list of WAV resources one after the other through a javax.microedition.media Player.
 */
public class DataStore implements PlayerListener {
	private Player player = null;
	private String[] files = null;
	private int index = 0;

	public void play(String[] files) {
		stop();
		this.files = files;
		start(0);
	}

	private void start(int index) {
		this.index = index;
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(files[index]), "audio/x-wav");
			player.addPlayerListener(this);
			player.start();
		} catch (Exception e) {
			// A device without an audio line has no Player: the game goes on without sound.
			System.out.println("Sound " + files[index] + " not played: " + e);
			player = null;
		}
	}

	/**
	 * Asks the Player itself, so a Player that could not start reports false.
	 */
	public boolean isPlaying() {
		return player != null && player.getState() == Player.STARTED;
	}

	public void stop() {
		if (player != null) {
			try {
				player.stop();
			} catch (MediaException e) {
			}
			player.close();
			player = null;
		}
	}

	public void playerUpdate(Player source, String event, Object data) {
		if (event == PlayerListener.END_OF_MEDIA && source == player && index + 1 < files.length)
			start(index + 1);
	}
}
