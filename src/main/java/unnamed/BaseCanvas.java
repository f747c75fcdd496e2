/*
 * Runs the game loop on its own thread. Each pass waits while paused, drops keys queued during a
 * stop, offers each queued key to the elements in list order, calls updateFrame, repaints when the
 * canvas is shown, then sleeps out the rest of 50 ms. The canvas thread appends to keys and
 * eventCount under the keys array lock, and the loop consumes them and shifts the rest down.
 * Screens live in the GameManager singleton and are reached through pushScreen and popScreen.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Display;

// game loop: hands the keys to the elements, updates and paints about 20 frames a second
public abstract class BaseCanvas implements Runnable {
	public static int stateId;
	public static int nextStateId;
	/**
	 * guards the loop body; code that clears paused or sets quitting must call notifyAll on it, or
	 * a loop waiting here never wakes.
	 */
	protected final Object lock = new Object();
	protected boolean paused;
	protected boolean stopped;
	private boolean quitting;
	protected final Vector elements = new Vector();
	protected final Canvas canvas;
	protected Painter painter;
	
	// queued keys, filled by the canvas
	final int[] keys = new int[16];
	/**
	 * count of valid keys at the front of keys, from 0 to 16; Canvas.keyPressed raises it under
	 * the keys lock and the loop lowers it.
	 */
	protected int eventCount;
	protected int tickCount;
	protected long lastTime;
	
	// result of the round, taken once
	int result;
	private GameHost host;
	
	public BaseCanvas(GameHost gameHost) {
		host = gameHost;
		canvas = new Canvas(this);
	}
	
	// a canvas already shown gets no new showNotify: resume it here
	public final void attachHost(GameHost gameHost) {
		host = gameHost;
		if (canvas.isShown())
			onResume();
		else
			Display.getDisplay(host).setCurrent(canvas);
	}
	
	public final void quit() {
		synchronized (lock) {
			quitting = true;
			lock.notifyAll();
		}
		host.notifyDestroyed();
	}
	
	public final void restartTimer() {
		lastTime = System.currentTimeMillis();
	}
	
	// paint one frame now
	public final void updateState() {
		if (painter == null)
			return;
		// the board is drawn first, then the elements in list order, so later elements cover
		// earlier ones; flushGraphics then shows the off-screen buffer.
		paintBoard(canvas);
		for (int i = 0; i < elements.size(); ++i)
			((Element) elements.elementAt(i)).paint(painter);
		canvas.flushGraphics();
	}
	
	public final int takeResult() {
		// reads and clears, so a second call returns 0 until result is set again.
		int taken = result;
		result = 0;
		return taken;
	}
	
	protected boolean shouldRepaint() {
		return canvas.isShown();
	}
	
	public static final void setNextStateId(int id) {
		nextStateId = id;
	}
	
	public final void pushScreen(Screen screen) {
		GameManager.getInstance().add(screen);
	}
	
	public final void popScreen() {
		GameManager.getInstance().remove(topScreen());
	}
	
	public final Screen topScreen() {
		return GameManager.getInstance().top();
	}
	
	public final void clearScreenStack() {
		GameManager.getInstance().clear();
	}
	
	protected abstract void updateFrame();
	
	protected abstract void onPause();
	
	protected abstract void onResume();
	
	public abstract void paintBoard(Canvas target);
	
	public void run() {
		attachHost(host);
		while (!quitting) {
			long start = System.currentTimeMillis();
			synchronized (lock) {
				while (paused && !quitting) {
					try { lock.wait(); } catch (InterruptedException e) { e.printStackTrace(); }
				}
				
				// drop the keys pressed while stopped
				if (stopped) {
					canvas.clearInput();
					stopped = false;
				}
				
				// offer each key to the elements in order until one takes it
				int count = eventCount;
				for (int i = 0; i < count; ++i) {
					int keyCode = keys[i];
					int gameAction = canvas.getGameAction(keyCode);
					for (int j = 0; j < elements.size() && !((Element) elements.elementAt(j)).keyPressed(gameAction, keyCode); ++j);
				}
				synchronized (keys) {
					// Math.max keeps the count at 0 when clearInput emptied the queue during the
					// pass, instead of letting it go negative.
					eventCount = Math.max(0, eventCount - count);
					System.arraycopy(keys, count, keys, 0, eventCount);
				}
				
				updateFrame();
				if (shouldRepaint())
					updateState();
				Strings.startQueued();
				++tickCount;
			}
			// a frame taking 30 ms sleeps 20; a frame over 50 ms goes straight on, so the rate
			// drops below 20 a second.
			long wait = 50 - (System.currentTimeMillis() - start);
			if (wait > 0)
				try { Thread.sleep(wait); } catch (InterruptedException e) { e.printStackTrace(); }
		}
	}
}
