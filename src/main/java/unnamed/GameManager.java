package unnamed;

import java.util.Vector;

// the screen stack: painted bottom to top, keys handed down from the top
public final class GameManager extends Element {
	private static GameManager instance;
	private final Vector screens = new Vector();
	
	/**
	 * config and game are not kept. A new, empty stack replaces any earlier one.
	 */
	public static final void init(Config config, RouletteGame game) {
		instance = new GameManager();
	}
	
	public static final GameManager getInstance() {
		return instance;
	}
	
	// a screen already on the stack moves to the top
	public final void add(Screen screen) {
		// Removing first keeps each screen on the stack at most once.
		screens.removeElement(screen);
		screens.addElement(screen);
	}
	
	public final void remove(Element screen) {
		screens.removeElement(screen);
	}
	
	public final void clear() {
		screens.removeAllElements();
	}
	
	public final Screen top() {
		// This is null on an empty stack; popScreen then removes nothing.
		return screens.isEmpty() ? null : (Screen) screens.lastElement();
	}
	
	public final void paint(Painter painter) {
		for (int i = 0; i < screens.size(); ++i)
			((Screen) screens.elementAt(i)).paint(painter);
	}
	
	public final boolean keyPressed(int gameAction, int keyCode) {
		for (int i = screens.size() - 1; i >= 0; --i) {
			Screen screen = (Screen) screens.elementAt(i);
			if (screen.keyPressed(gameAction, keyCode))
				return true;
			// A blocking screen that does not take the key stops it from reaching the screens
			// below.
			if (screen.blocking)
				return false;
		}
		return false;
	}
}
