/*
 * Menu item whose label reads text < option > for the chosen option. LEFT and RIGHT move the
 * choice and report it through fireAction, with the game action as the action type.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;

// menu item choosing one of its options with LEFT/RIGHT
public final class Slider extends MenuItem {
	private final Vector options = new Vector();
	private int selectedIndex;
	private boolean enabled = true;
	
	public Slider(String text, int style, Font font, Font arrowFont) {
		super(text, style, font, arrowFont);
	}
	
	public final void addOption(String option) {
		options.addElement(option);
	}
	
	public final void setSelectedIndex(int index) {
		selectedIndex = index;
	}
	
	public final int getSelectedIndex() {
		return selectedIndex;
	}
	
	public final void setEnabled(boolean value) {
		enabled = value;
	}
	
	// move within the options and report the change
	final boolean keyPressed(int gameAction) {
		if (!enabled || (gameAction != Canvas.LEFT && gameAction != Canvas.RIGHT))
			return false;
		int index = selectedIndex + (gameAction == Canvas.LEFT ? -1 : 1);
		// at either end the index stays and no action fires, but the key is still taken, so
		// MenuScreen and the screens below it see it as handled.
		if (index >= 0 && index < options.size()) {
			selectedIndex = index;
			fireAction(gameAction);
		}
		return true;
	}
	
	final String label() {
		// needs at least one option, since elementAt throws on an empty list.
		return text + " < " + options.elementAt(selectedIndex) + " >";
	}
}
