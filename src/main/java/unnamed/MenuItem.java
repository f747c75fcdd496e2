/*
 * A menu row draws its label wrapped to the given width through TextWrapper, one font height per
 * line, in yellow when selected and white otherwise. MenuScreen moves only between selectable
 * rows, and fireAction forwards to the listener when one is set. Subclasses such as Slider
 * override label and keyPressed; lines, getHeight and paint all go through label(), so the
 * measured height matches what is drawn.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// a menu row: selectable with an arrow, or a wrapped text
public class MenuItem {
	final String text;
	private final int style;
	final boolean selectable;
	final Font font;
	private final Font arrowFont;
	private CommandListener2 listener;
	
	public MenuItem(String text, int style, Font font, Font arrowFont) {
		this(text, style, true, font, arrowFont);
	}
	
	public MenuItem(String text, int style, boolean selectable, Font font) {
		this(text, style, selectable, font, null);
	}
	
	/**
	 * arrowFont stays null for items built with the constructor that takes a selectable flag, so
	 * they never draw the arrow.
	 */
	private MenuItem(String text, int style, boolean selectable, Font font, Font arrowFont) {
		this.text = text;
		this.style = style;
		this.selectable = selectable;
		this.font = font;
		this.arrowFont = arrowFont;
	}
	
	public final void setListener(CommandListener2 commandListener) {
		listener = commandListener;
	}
	
	public final void fireAction(int actionType) {
		if (listener != null)
			listener.handleMenuAction(this, actionType);
	}
	
	// LEFT/RIGHT on the item; true when taken
	boolean keyPressed(int gameAction) {
		return false;
	}
	
	String label() {
		return text;
	}
	
	final Vector lines(int width) {
		// fontIndex requires font to be one of the Resources.fonts instances.
		return TextWrapper.wrapText(Screen.fontIndex(font), label(), width, true);
	}
	
	final int getHeight(int width) {
		return lines(width).size() * font.getHeight();
	}
	
	// style 2 is centred; returns the height drawn
	final int paint(Painter painter, int x, int y, int width, boolean selected) {
		Vector lines = lines(width);
		painter.setColor(selected ? 0xFFCC00 : 0xFFFFFF);
		for (int i = 0; i < lines.size(); ++i)
			painter.drawString((String) lines.elementAt(i), font, style == 2 ? x + width / 2 : x, y + i * font.getHeight(), Graphics.TOP | (style == 2 ? Graphics.HCENTER : Graphics.LEFT));
		if (selected && arrowFont != null)
			painter.drawString(">", arrowFont, x, y, Graphics.TOP | Graphics.LEFT);
		// three wrapped lines in a 16 px font return 48, the step MenuScreen adds to y before its
		// spacing.
		return lines.size() * font.getHeight();
	}
}
