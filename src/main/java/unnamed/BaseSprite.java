/*
 * Holds a position, a size and a frame index behind plain getters and setters; the pixel getters
 * return the same stored x, y, width and height with no conversion. moves counts the calls to
 * notifyMoved.
 */
package unnamed;

// position and size in world units x2880
public class BaseSprite {
	private int x, y, width, height, frame;
	public int offsetX, offsetY;
	
	// number of moves reported
	public int moves;
	
	public BaseSprite(boolean blend) {
	}
	
	public final int getX() {
		return x;
	}
	
	public final int getY() {
		return y;
	}
	
	public final void setX(int value) {
		x = value;
	}
	
	public final void setY(int value) {
		y = value;
	}
	
	public final int getPixelX() {
		return x;
	}
	
	public final int getPixelY() {
		return y;
	}
	
	public final void setSize(int w, int h) {
		width = w;
		height = h;
	}
	
	public final int getPixelWidth() {
		return width;
	}
	
	public final int getPixelHeight() {
		return height;
	}
	
	public final int getFrame() {
		return frame;
	}
	
	protected void setFrame(int i) {
		frame = i;
	}
	
	/**
	 * each call adds one; nothing here resets the count.
	 */
	protected void notifyMoved() {
		++moves;
	}
}
