package unnamed;

import javax.microedition.midlet.MIDlet;

// the MIDlet: hands its life cycle to the game
public final class GameHost extends MIDlet {
	/**
	 * MIDP calls startApp again after a pause, so launch runs on each start.
	 */
	protected void startApp() {
		RouletteGame.launch(this);
	}
	
	protected void pauseApp() {
		RouletteGame.getInstance().onPause();
	}
	
	protected void destroyApp(boolean unconditional) {
		RouletteGame.getInstance().onExit();
	}
}
