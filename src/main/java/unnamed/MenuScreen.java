/*
 * Keeps the items and the selected index. The soft keys go to the two commands, UP and DOWN move
 * to the next selectable item, FIRE sends action 0x100 to the item, and any other key goes to the
 * item itself. paint scrolls so the selection sits in the last visible row and draws the command
 * labels at the bottom corners.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// a menu of items with commands on the soft keys
public final class MenuScreen extends Screen {
	private static final int MARGIN = 8;
	final Vector items = new Vector();
	/**
	 * stays -1 while no item is selectable; addItem sets it to the first selectable item added.
	 */
	private int selected = -1;
	private final int spacing, rows;
	private Command2 primaryCommand, secondaryCommand;
	private CommandListener2 listener;
	
	public MenuScreen(int x, int y, int width, int height, int style, int spacing, int rows, StringFilter filter, Font font, String title) {
		super(x, y, width, height, 0, 0, 0, title, true, filter, font);
		// stored at four times the given value, so 2 becomes 8 px between items.
		this.spacing = spacing * 4;
		this.rows = rows;
	}
	
	public final void setPrimaryCommand(Command2 command) {
		primaryCommand = command;
	}
	
	public final void setSecondaryCommand(Command2 command) {
		secondaryCommand = command;
	}
	
	// the soft key is drawn as its label
	public final void addCommand(Command2 command, short icon) {
		primaryCommand = command;
	}
	
	public final void setCommandListener(CommandListener2 commandListener) {
		listener = commandListener;
	}
	
	public final void addItem(MenuItem item) {
		items.addElement(item);
		if (selected == -1 && item.selectable)
			selected = items.size() - 1;
	}
	
	public final void clearItems() {
		items.removeAllElements();
		selected = -1;
	}
	
	public final int getItemCount() {
		return items.size();
	}
	
	public final MenuItem getSelectedItem() {
		return selected == -1 ? null : (MenuItem) items.elementAt(selected);
	}
	
	// height to fit the items
	public final void pack() {
		height = 2 * MARGIN;
		for (int i = 0; i < items.size(); ++i)
			height += ((MenuItem) items.elementAt(i)).getHeight(width - 2 * MARGIN) + spacing;
	}
	
	public final boolean keyPressed(int gameAction, int keyCode) {
		// keyCode -6 picks the primary command and -7 the secondary; once a command is set, a
		// listener must be set too, since it is called without a null check.
		if (keyCode == -6 || keyCode == -7) {
			Command2 command = keyCode == -6 ? primaryCommand : secondaryCommand;
			if (command != null)
				listener.handleCommand(command, this);
			return command != null;
		}
		MenuItem item = getSelectedItem();
		if (item == null)
			return false;
		if (gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
			// next selectable item, wrapping
			int index = selected;
			do {
				// adding size - 1 steps back with wrap-around: with 5 items, UP from 0 gives (0 +
				// 4) % 5 = 4; the loop ends because the current item is selectable.
				index = (index + (gameAction == Canvas.UP ? items.size() - 1 : 1)) % items.size();
			} while (!((MenuItem) items.elementAt(index)).selectable);
			selected = index;
			return true;
		}
		if (gameAction == Canvas.FIRE) {
			item.fireAction(0x100);
			return true;
		}
		return item.keyPressed(gameAction);
	}
	
	public final void paint(Painter painter) {
		super.paint(painter);
		// first row shown; with rows 3 and selected 5 it is 3, so rows 3..5 are drawn.
		int top = Math.max(0, selected - rows + 1);
		int y = getY() + MARGIN;
		for (int i = top; i < items.size() && i < top + rows; ++i)
			y += ((MenuItem) items.elementAt(i)).paint(painter, getX() + MARGIN, y, width - 2 * MARGIN, i == selected) + spacing;
		// overlay screens have no black fill, so their command labels are drawn in black.
		painter.setColor(overlay ? 0 : 0xFFFFFF);
		int bottom = getY() + height - 2;
		if (primaryCommand != null)
			painter.drawString(filter.passThrough(primaryCommand.getLabel()), font, getX() + 2, bottom, Graphics.BOTTOM | Graphics.LEFT);
		if (secondaryCommand != null)
			painter.drawString(filter.passThrough(secondaryCommand.getLabel()), font, getX() + width - 2, bottom, Graphics.BOTTOM | Graphics.RIGHT);
	}
}
