/*
 * Each load creates and prefetches a WAV player, registers it with Strings under its id, and then
 * calls flushScreen on the game. The constructor must run first, because load reaches the game
 * through the static instance. MUSIC is set to loop without end by a loop count of -1.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// loads each scene's sounds from /<id>.wav while the loading screen shows
public final class Sounds {
	public static final int TITLE = 0;
	public static final int MUSIC = 1;
	public static final int STOP = 10;
	public static final int CLICK = 11;
	public static final int BANG = 12;
	private static Sounds instance;
	private final RouletteGame game;
	
	public Sounds(RouletteGame game, Config config) {
		this.game = game;
		instance = this;
		Strings.setChannelVolume(0, Storage.getVolume());
	}
	
	public static final void loadTitle() {
		load(TITLE);
		Strings.play(TITLE);
	}
	
	public static final void loadMenu() {
		load(MUSIC);
		Strings.play(MUSIC);
	}
	
	public static final void loadGame() {
		load(STOP);
		load(CLICK);
		load(BANG);
	}
	
	private static void load(int id) {
		Player player = null;
		try {
			player = Manager.createPlayer(Sounds.class.getResourceAsStream("/" + id + ".wav"), "audio/x-wav");
			player.prefetch();
			if (id == MUSIC)
				player.setLoopCount(-1);
			Strings.add(id, player);
		} catch (Exception e) {
			// no audio line: the game plays silently
			if (player != null)
				player.close();
		}
		// runs after both success and failure, so every load attempt ends with a flush, whether or
		// not the sound was loaded.
		instance.game.flushScreen();
	}
}
