package unnamed;

/**
 * A sprite with no level is virtual: its tile size is computed here, otherwise it is taken from
 * the level.
 */
public final class Sprite2 extends BaseSprite {

	// constructor
	public Sprite2(Level lvl, int w, int h, Controller ctrl, boolean blend) {
		super(blend);
		level = lvl;
		controller = ctrl;
		setSize(w, h);
	}
	
	// virtual sprite constructor
	public Sprite2(int w, int h, Controller ctrl, boolean blend) {
		super(blend);
		level = null;
		controller = ctrl;
		setSize(w, h);
		// Only the virtual sprite needs its own tile size, since getWidth and getHeight read the
		// level when one is set.
		computeTileSize();
	}
	
	// compute tile size
	private void computeTileSize() {
		// Ceiling of pixels * 238 / 1382400. For example, width 10000 gives 2380000, which is 1
		// with a remainder, so 2. The int product stays valid only below Integer.MAX_VALUE / 238
		// pixels.
		int pw = getPixelWidth() * 238;
		int worldWidth = 1382400;
		width = pw / worldWidth + ((pw % worldWidth != 0) ? 1 : 0);  // ceil
		int ph = getPixelHeight() * 298;
		int worldHeight = 2304000;
		height = ph / worldHeight + ((ph % worldHeight != 0) ? 1 : 0);
	}
	
	/**
	 * A level's size takes precedence over the cached tile size.
	 */
	public final int getHeight() {
		if (hasLevel())
			return level.getHeight();
		else
			return height;
	}
	
	public final int getWidth() {
		if (hasLevel())
			return level.getWidth();
		else
			return width;
	}
	
	public final int getTileX() {
		return tileX;
	}
	
	public final int getTileY() {
		return tileY;
	}
	
	public final boolean isVisible() {
		return visible;
	}
	
	public final void setVisible(boolean v) {
		visible = v;
	}
	
	/**
	 * Skips the base call when the frame would not change.
	 */
	protected void setFrame(int i) {
		if (i != getFrame())
			super.setFrame(i);
	}
	
	
	// move sprite relative to current position
	public final void moveBy(int dx, int dy, boolean evaluateNow, boolean advanceFrame) {
		
		// increase positions
		setX(getX() + dx);
		setY(getY() + dy);
		
		// convert to tile points
		int tx = UnitConverter.pixelToUnitX(getPixelX());
		int ty = UnitConverter.pixelToUnitY(getPixelY());
		// Unlike setPosition, moving by an offset never calls notifyMoved, even when the position
		// changes.
		tileX = tx;
		tileY = ty;
		if (hasLevel())
			level.placeAt(tx, ty);
		// Records the frame in which the sprite last moved.
		stamp = Config.stamp;
	}
	
	// move sprite relative to current position
	public final void moveBy(int dx, int dy) {
		moveBy(dx, dy, true, true);
	}
	
	/**
	 * Set while draw shifts the sprite temporarily, so setPosition raises no move notification.
	 */
	boolean drawing = false;

	// set level position
	public final void setPosition(int x, int y) {
		// Compared before setX and setY overwrite the old position.
		boolean samePos = x == getX() && y == getY();
		setX(x);
		setY(y);
		int tx = UnitConverter.pixelToUnitX(getPixelX());
		int ty = UnitConverter.pixelToUnitY(getPixelY());
		if (hasLevel())
			level.placeAt(tx, ty);
		tileX = tx;
		tileY = ty;
		stamp = Config.stamp;

		// notify movement (if not drawing)
		if(!drawing && !samePos)
			notifyMoved();
	}
	
	// draw the sprite
	public void draw(Canvas g) {	
		// Culls sprites whose tile box lies wholly outside the 238 by 298 tile area.
		if (!isVisible() || 
				getTileY() + getHeight() <= 0 ||
				getTileY() >= 298 ||
				getTileX() + getWidth() <= 0 ||
				getTileX() >= 238)
			return;
		
		// draw temporarily shifted by the offset
		if (offsetX != 0 || offsetY != 0) {
			// Both setPosition calls below also rewrite tile coordinates, level placement and
			// stamp. Only the notification is suppressed.
			drawing = true;
			int x = getX(), y = getY();
			setPosition(x + offsetX, y + offsetY);
			if (level != null)
				level.drawTo(g);
			if (controller != null)
				controller.draw(g);
			// Restores the unshifted position, so tile coordinates and stamp are recomputed from
			// it.
			setPosition(x, y);
			drawing = false;
			return;
		}
		
		
		if (level != null)
			level.drawTo(g);
		if (controller != null)
			controller.draw(g);
	}
	
	
	// check for collisions
	public final boolean collidesWith(Sprite2 other, boolean pixelPerfect) {
		// overlaps already requires both sprites to be visible.
		if (!pixelPerfect) {
			return overlaps(other);
		// ensure both visible
		} else if (!visible || !other.visible) {
			return false;
		// both must be non-null
		} else if (level == null || other.level == null) {
			return false;
		// bounding box check
		} else if (!overlaps(other)) {
			return false;
		// per-pixel collisions
		} else {
			return level.collidesWithSprite(other.level);
		}
	}
	
	// set direction (also sets level direction if active)
	public final void setDirection(int dir) {
		if (hasLevel())
			level.setSpriteDirection(dir);
		if (hasController())
			controller.onDirectionChanged(dir);
		
		// if group changed, swap dimensions
		if (Controller.directionGroup(dir) !=
				Controller.directionGroup(direction)) {
			// When the direction changes group, width and height swap and the tile size follows.
			setSize(getPixelHeight(), getPixelWidth());
			computeTileSize();
		}
		// Assigned last, so the group check above compares against the previous direction.
		direction = dir;
	}
	
	public int getDirection() {
		return direction;
	}
	
	public final boolean hasLevel() {
		return level != null;
	}
	
	public final boolean hasController() {
		return controller != null;
	}
	
	public final Controller getController() {
		return controller;
	}
	
	// true if the sprite bounding boxes overlap
	public final boolean overlaps(Sprite2 s) {
		int x1 = s.getX(), y1 = s.getY(),
		    w1 = s.getPixelWidth(), h1 = s.getPixelHeight(),
		    x2 = getX(), y2 = getY(),
		    w2 = getPixelWidth(), h2 = getPixelHeight();
		// Boxes are half-open. A box at x 0 with width 10 and one at x 10 do not overlap.
		return
		    visible && s.visible &&
		    y2 + h2 > y1 && y2 < y1 + h1 &&
		    x2 + w2 > x1 && x2 < x1 + w1;
	}

	// removes the sprite from its level
	public void unlink() {
		if (level != null)
			level.removeSprite();
	}
	
	//// instance
	
	private int tileX = 0, tileY = 0;
	private int width, height;
	
	// sprite's level
	public Level level;
	private Controller controller;
	
	private boolean visible = true;
	
	// direction we are looking
	private int direction;
	
	// frame stamp of the last move
	public int stamp = 0;
	
	// functions for convenience
	
	// flips a sprite direction (0<->2, 1<->3, etc)
	public static final int flipDirection(int direction) {
		// Pairs 0-2, 1-3, 4-6 and 5-7. Any other value maps to 0.
		switch(direction) {
		case 0: return 2;
		case 1: return 3;
		case 2: return 0;
		case 3: return 1;
		case 4: return 6;
		case 5: return 7;
		case 6: return 4;
		case 7: return 5;
		default: return 0;
		}
	}
	
	// rotates a sprite direction count times
	public static final int rotateDirection(int direction, int count) {
		// Each step follows the cycles 0→5→3→6→0 and 1→4→2→7→1, so four steps return the start. A
		// count of 0 or less returns the input unchanged. An unknown value becomes 0.
		for(int i = 0; i < count; ++i) {
			switch(direction) {
			case 0: direction = 5; break;
			case 1: direction = 4; break;
			case 2: direction = 7; break;
			case 3: direction = 6; break;
			case 4: direction = 2; break;
			case 5: direction = 3; break;
			case 6: direction = 0; break;
			case 7: direction = 1; break;
			default: direction = 0;
			}
		}
		return direction;
	}
}
