/*
 * Holds the scene's objects in the slots returned by add. removePending nulls slots but never
 * shifts them, so indexes kept elsewhere, such as those passed to Painter.schedule, keep pointing
 * at the same object. step advances Painter.time by the real time elapsed. update then ends the
 * due actions and fires the due events. paint draws the objects layer by layer, offset by the
 * camera origin from Geometry.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

// the scene: objects in stable slots, their actions and events, the camera
public final class Config extends Element {
	// frame stamp
	public static int stamp;
	private final int width, height;
	private final Vector objects = new Vector();
	/**
	 * highest layer added since the last clear; paint walks layers 0..topLayer, so an object with
	 * a negative layer is never drawn.
	 */
	private int topLayer;
	int offsetX, offsetY;
	KeyEvent focus;
	boolean follow;
	
	public Config(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	// slots are never reused
	public final int add(KeyEvent object) {
		objects.addElement(object);
		topLayer = Math.max(topLayer, object.layer);
		return objects.size() - 1;
	}
	
	public final int indexOf(KeyEvent object) {
		return objects.indexOf(object);
	}
	
	public final KeyEvent objectAt(int index) {
		return (KeyEvent) objects.elementAt(index);
	}
	
	public final void clear() {
		objects.removeAllElements();
		topLayer = 0;
	}
	
	// advance the clock by the time since the last frame
	public final void step() {
		RouletteGame game = RouletteGame.getInstance();
		long now = System.currentTimeMillis();
		// elapsed milliseconds since lastTime, which the previous step or restartTimer set.
		Painter.time += (int) (now - game.lastTime);
		game.lastTime = now;
		++stamp;
	}
	
	// end the due actions and run the due events
	public final void update() {
		for (int i = 0; i < objects.size(); ++i) {
			KeyEvent object = objectAt(i);
			if (object == null || object.removed)
				continue;
			if (object.action != -1 && Painter.time >= object.actionEnd) {
				// the action is cleared before it is reported, so handleKeyAction can start a new
				// action on the same object through runAction without it being wiped right after.
				int action = object.action;
				object.action = -1;
				if (object.report)
					RouletteGame.handleKeyAction(action, object);
			}
			// removed is checked again because the action report just above may have marked the
			// object for removal in this same pass.
			if (object.event != 0 && !object.removed && Painter.time >= object.eventTime) {
				// event 21 leaves the title
				if (object.event == 21)
					RouletteGame.getInstance().requestScreen(1);
				object.event = 0;
			}
		}
	}
	
	public final void removePending() {
		for (int i = 0; i < objects.size(); ++i)
			if (objectAt(i) != null && objectAt(i).removed)
				objects.setElementAt(null, i);
	}
	
	public final void resetCamera() {
		offsetX = 0;
		offsetY = 0;
		focus = null;
	}
	
	public final void setOffsetX(int value) {
		offsetX = value;
	}
	
	public final void setOffsetY(int value) {
		offsetY = value;
	}
	
	public final void setFocus(KeyEvent object, boolean followed) {
		focus = object;
		follow = followed;
	}
	
	// background, then each object as a framed box with its label, lower layers first
	public final void paint(Canvas target, int background) {
		Painter painter = target.getPainter();
		painter.setColor(background);
		painter.fillRect(0, 0, width, height);
		painter.setColor(0);
		for (int layer = 0; layer <= topLayer; ++layer) {
			for (int i = 0; i < objects.size(); ++i) {
				KeyEvent object = objectAt(i);
				if (object == null || object.layer != layer)
					continue;
				// the screen position is the object's offset from the camera origin, scaled by
				// UNIT_SCALE and then converted.
				int x = UnitConverter.pixelToUnitX((object.x - Geometry.originX(this)) * UnitConverter.UNIT_SCALE);
				int y = UnitConverter.pixelToUnitY((object.y - Geometry.originY(this)) * UnitConverter.UNIT_SCALE);
				int w = UnitConverter.pixelToUnitX(object.width * UnitConverter.UNIT_SCALE);
				int h = UnitConverter.pixelToUnitY(object.height * UnitConverter.UNIT_SCALE);
				painter.drawRect(x, y, w, h);
				// the label is centred horizontally in the box, with its baseline at the box's
				// vertical middle.
				painter.drawString(object.descriptor, Resources.fonts[0], x + w / 2, y + h / 2, Graphics.BASELINE | Graphics.HCENTER);
			}
		}
	}
}
