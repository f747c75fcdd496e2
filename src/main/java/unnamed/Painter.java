package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// drawing on the canvas; statically, the scene clock and the scene's actions
public final class Painter {
	// time an action of an object runs
	private static final int ACTION_TIME = 500;
	
	// scene clock in milliseconds
	public static int time;
	
	final Graphics graphics;
	
	public Painter(Graphics graphics) {
		this.graphics = graphics;
	}
	
	public final int getColor() {
		return graphics.getColor();
	}
	
	public final void setColor(int color) {
		graphics.setColor(color);
	}
	
	public final void fillRect(int x, int y, int width, int height) {
		graphics.fillRect(x, y, width, height);
	}
	
	public final void drawRect(int x, int y, int width, int height) {
		graphics.drawRect(x, y, width, height);
	}
	
	/**
	 * The id picks /<id>.png, loaded on first use.
	 */
	public final void drawImage(int id, int x, int y) {
		graphics.drawImage(Resources.picture(id), x, y, Graphics.TOP | Graphics.LEFT);
	}
	
	public final void drawString(String text, Font font, int x, int y, int anchor) {
		graphics.setFont(font);
		graphics.drawString(text, x, y, anchor);
	}
	
	/**
	 * Action ends and event times are compared against this clock.
	 */
	public static final void reset(int value) {
		time = value;
	}
	
	// start an action; its end goes to handleKeyAction when reported
	public static final void runAction(Config config, KeyEvent object, int action, boolean report) {
		object.action = action;
		// The action ends ACTION_TIME after the current clock: at time 1000 it ends at 1500.
		object.actionEnd = time + ACTION_TIME;
		object.report = report;
	}
	
	/**
	 * config and object are not used; only the effect id is played.
	 */
	public static final void runEffect(Config config, KeyEvent object, int effect) {
		Strings.play(effect);
	}
	
	public static final void moveTo(KeyEvent object, int x, int y) {
		object.x = x;
		object.y = y;
	}
	
	// end the object's part, removing it at removePending when asked
	public static final void refresh(Config config, int index, boolean remove) {
		KeyEvent object = config.objectAt(index);
		object.action = -1;
		if (remove)
			object.removed = true;
	}
	
	public static final void schedule(int event, int index, int objectId, int millis) {
		KeyEvent object = RouletteGame.getInstance().config.objectAt(index);
		// This acts only if the slot still holds the object it was scheduled for; an emptied slot
		// is skipped.
		if (object != null && object.objectId == objectId) {
			object.event = event;
			object.eventTime = time + millis;
		}
	}
	
	// switch to a scene and fill it: 0 the title, 1 the menu, 2 the game
	public static final void loadScene(int id) {
		RouletteGame game = RouletteGame.getInstance();
		game.currentScreenId = id;
		game.switchLevel(id, 0);
		Config config = game.config;
		if (id == 0)
			runAction(config, config.objectAt(config.add(KeyEvent.create(GameState.objectTypes[33], 33, 0, 0x1e0, 0x320, 0, 0, 0x7fffffff, null, false))), 0, true);
		else if (id == 2)
			config.add(KeyEvent.create(GameState.objectTypes[15], 15, 0, 360, 200, 60, 300, 0x7fffffff, null, false));
	}
}
