package unnamed;

// positions in the scene
public final class Geometry {
	// camera position: the focus when followed, else the offset
	public static final int originX(Config config) {
		// Following without a focus falls back to the offset.
		return config.follow && config.focus != null ? config.focus.x : config.offsetX;
	}
	
	public static final int originY(Config config) {
		return config.follow && config.focus != null ? config.focus.y : config.offsetY;
	}
	
	/**
	 * index is a slot returned by Config.add.
	 */
	public static final int xOf(Config config, int index) {
		return config.objectAt(index).x;
	}
	
	public static final int yOf(Config config, int index) {
		return config.objectAt(index).y;
	}
}
