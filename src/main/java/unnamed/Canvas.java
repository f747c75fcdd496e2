/*
 * Full-screen GameCanvas bound to one BaseCanvas: key presses are appended to the game's key
 * queue, and show and hide notifications call onResume and onPause. getPainter wraps getGraphics
 * once and then keeps returning that Painter.
 */
package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

// full-screen canvas of the game
public final class Canvas extends GameCanvas {
	private final BaseCanvas game;
	private Painter painter;
	
	public Canvas(BaseCanvas game) {
		super(false);
		this.game = game;
		setFullScreenMode(true);
		setCommandListener(new UnsupportedCommandListener());
	}
	
	public final Painter getPainter() {
		if (painter == null)
			painter = new Painter(getGraphics());
		return painter;
	}
	
	// queue the key for the next frame
	protected final void keyPressed(int keyCode) {
		synchronized (game.keys) {
			// once 16 keys are waiting, further presses are dropped until the loop consumes some.
			if (game.eventCount < game.keys.length)
				game.keys[game.eventCount++] = keyCode;
		}
	}
	
	public final void clearInput() {
		synchronized (game.keys) {
			game.eventCount = 0;
		}
	}
	
	protected final void showNotify() {
		game.onResume();
	}
	
	protected final void hideNotify() {
		game.onPause();
	}
}
