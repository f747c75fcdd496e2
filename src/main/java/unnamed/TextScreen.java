/*
 * Shows text wrapped once, in the constructor, to the screen width less a margin on each side, and
 * draws a window of whole lines that begins at index top. UP and DOWN move that window one line at
 * a time. DOWN is clamped so the last page stays full. Any other key adds this screen to the
 * game's screenStack. Every key reports itself as handled.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// wrapped text scrolled with UP/DOWN; another key closes it
public final class TextScreen extends Screen {
	/**
	 * Used on both sides for the wrap width (238 gives 230) and as the left inset when the text is
	 * not centred.
	 */
	private static final int MARGIN = 4;
	final Vector lines = new Vector();
	private final boolean centred;
	int top;
	
	public TextScreen(int x, int y, int width, int height, String[] text, StringFilter filter, Font font, boolean centred) {
		super(x, y, width, height, filter, font);
		this.centred = centred;
		for (int i = 0; i < text.length; ++i) {
			// Each entry is wrapped on its own, so every array entry begins a new line.
			Vector wrapped = TextWrapper.wrapText(fontIndex(font), text[i], width - 2 * MARGIN, true);
			for (int j = 0; j < wrapped.size(); ++j)
				lines.addElement(wrapped.elementAt(j));
		}
	}
	
	public final void scrollToTop() {
		top = 0;
	}
	
	public final boolean isEmpty() {
		return lines.isEmpty();
	}
	
	public final boolean keyPressed(int gameAction, int keyCode) {
		// DOWN limit example: 30 lines, height 100 and font height 20 give 5 visible lines, so top
		// stops at 25. With fewer lines than fit, the outer max keeps top at 0.
		if (gameAction == Canvas.UP)
			top = Math.max(0, top - 1);
		else if (gameAction == Canvas.DOWN)
			top = Math.max(0, Math.min(lines.size() - height / font.getHeight(), top + 1));
		else
			RouletteGame.getInstance().screenStack.addElement(this);
		return true;
	}
	
	public final void paint(Painter painter) {
		super.paint(painter);
		// Stops at the first line whose bottom would pass the height, so a partial line is never
		// drawn. With height 100 and font height 20, at most 5 lines are drawn.
		for (int i = top; i < lines.size() && (i - top + 1) * font.getHeight() <= height; ++i)
			painter.drawString(filter.passThrough((String) lines.elementAt(i)), font, centred ? getX() + width / 2 : getX() + MARGIN,
					getY() + (i - top) * font.getHeight(), Graphics.TOP | (centred ? Graphics.HCENTER : Graphics.LEFT));
	}
}
