/*
 * Holds the game's fixed text table and a registry of sound players keyed by sound id. A sound is
 * registered with add, which also applies the current volume. play only queues a registered
 * player, and startQueued later rewinds and starts every queued player in one pass, then empties
 * the queue, so sounds asked for during a frame start together. The volume field is shared:
 * setChannelVolume applies it to every registered player, and add applies it to each new one.
 * stopAll, releaseAll and clearCache work on every registered player, and clearCache also forgets
 * them.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

// texts of the game, and the loaded sounds
public final class Strings {
	/**
	 * Fifty-five slots indexed by text number; any index not set in the static block stays null.
	 */
	public static final String[] texts = new String[55];
	/**
	 * The same array object as texts, so a read through either name sees the same entries.
	 */
	public static final String[] messages = texts;
	
	// loaded players by sound id, and those to start on the next frame
	private static final Hashtable players = new Hashtable();
	private static final Vector queue = new Vector();
	/**
	 * Last level given to setChannelVolume, 0 until then; a player added later starts at this
	 * level.
	 */
	private static int volume;
	
	static {
		texts[10] = "Save";
		texts[24] = "Splash";
		texts[28] = "Loading";
		texts[29] = "FIRE loads the bullet, spins the cylinder, then pulls the trigger. Menu opens the game menu.";
		texts[31] = "Start";
		texts[32] = "Volume";
		texts[33] = "Credits";
		texts[34] = "Instructions";
		texts[36] = "Volume";
		texts[37] = "Save";
		texts[38] = "Reset";
		texts[39] = "Play";
		texts[41] = "Exit";
		texts[42] = "Back";
		texts[43] = "Volume";
		texts[50] = "Menu";
		texts[51] = "Help";
		texts[52] = "Select";
		texts[53] = "OK";
		texts[54] = "Command not supported";
	}
	
	// set the level of the loaded players where the phone has a volume control
	public static final void setChannelVolume(int channel, int level) {
		volume = level;
		for (Enumeration e = players.elements(); e.hasMoreElements();)
			applyVolume((Player) e.nextElement());
	}
	
	private static void applyVolume(Player player) {
		// A player without a VolumeControl is left at its own level.
		VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
		if (control != null)
			control.setLevel(volume);
	}
	
	static final void add(int id, Player player) {
		// Adding an id that is already present replaces the player stored under it.
		players.put(new Integer(id), player);
		applyVolume(player);
	}
	
	// queue a loaded sound for the next frame
	static final void play(int id) {
		// An unknown id queues nothing. Playing the same id twice before startQueued queues that
		// player twice, so it is rewound and started twice.
		Object player = players.get(new Integer(id));
		if (player != null)
			queue.addElement(player);
	}
	
	static final void startQueued() {
		for (int i = 0; i < queue.size(); ++i) {
			try {
				Player player = (Player) queue.elementAt(i);
				// Rewinding first makes a sound that played before start again from its beginning.
				player.setMediaTime(0);
				player.start();
			} catch (MediaException e) {
				// A failing player is only reported, and the loop goes on to start the rest.
				e.printStackTrace();
			}
		}
		// Emptied after the loop, including players whose start failed, so nothing is retried on
		// the next frame.
		queue.removeAllElements();
	}
	
	public static final void stopAll() {
		for (Enumeration e = players.elements(); e.hasMoreElements();) {
			try {
				((Player) e.nextElement()).stop();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public static final void releaseAll() {
		for (Enumeration e = players.elements(); e.hasMoreElements();)
			((Player) e.nextElement()).deallocate();
	}
	
	public static final void clearCache() {
		for (Enumeration e = players.elements(); e.hasMoreElements();)
			((Player) e.nextElement()).close();
		// The players are closed before the map is cleared, so none is dropped while still open.
		players.clear();
	}
	
	public static final void clearQueue() {
		queue.removeAllElements();
	}
	
	public static final void storeState() {
		try {
			Storage.save();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
