/*
 * Base screen. paint draws a black fill unless overlay is set, a white outline when framed, the
 * title just above the centre, and a progress bar. update steps progress from from toward to by
 * step, stopping at to. The bar appears only when to is greater than from, which also keeps its
 * division from dividing by zero.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// a screen of the stack; the loading screen shows its progress
public class Screen extends Element {
	private int x, y;
	protected int width, height;
	protected final Font font;
	protected final StringFilter filter;
	boolean overlay, blocking, framed;
	private final String title;
	private final int from, to, step;
	private int progress;
	
	public Screen(int x, int y, int width, int height, int from, int to, int step, String title, boolean framed, StringFilter filter, Font font) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.from = from;
		this.to = to;
		this.step = step;
		progress = from;
		this.title = title;
		this.framed = framed;
		this.filter = filter;
		this.font = font;
	}
	
	public Screen(int x, int y, int width, int height, StringFilter filter, Font font) {
		this(x, y, width, height, 0, 0, 0, null, true, filter, font);
	}
	
	// index of a font in Resources.fonts
	static final short fontIndex(Font font) {
		// linear search by identity; a font that is not in Resources.fonts runs past the end and
		// throws ArrayIndexOutOfBoundsException.
		short i = 0;
		while (Resources.fonts[i] != font)
			++i;
		return i;
	}
	
	public final int getX() {
		return x;
	}
	
	public final int getY() {
		return y;
	}
	
	public final int getWidth() {
		return width;
	}
	
	public final int getHeight() {
		return height;
	}
	
	public final void setY(int value) {
		y = value;
	}
	
	public final void setOverlay(boolean value) {
		overlay = value;
	}
	
	public final void setBlocking(boolean value) {
		blocking = value;
	}
	
	public final void setFramed(boolean value) {
		framed = value;
	}
	
	public void update() {
		progress = Math.min(to, progress + step);
	}
	
	public void paint(Painter painter) {
		if (!overlay) {
			painter.setColor(0);
			painter.fillRect(x, y, width, height);
		}
		painter.setColor(0xFFFFFF);
		if (framed)
			painter.drawRect(x, y, width - 1, height - 1);
		if (title != null)
			painter.drawString(filter.passThrough(title), font, x + width / 2, y + height / 2 - font.getHeight(), Graphics.TOP | Graphics.HCENTER);
		if (to > from) {
			painter.drawRect(x + 20, y + height / 2 + 4, width - 40, 8);
			// width 200, from 0, to 10 and progress 4 fill 160 × 4 / 10 = 64 px of the 160 px bar.
			painter.fillRect(x + 20, y + height / 2 + 4, (width - 40) * (progress - from) / (to - from), 8);
		}
	}
}
