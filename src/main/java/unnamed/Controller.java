package unnamed;

// draws a sprite and follows its direction
public abstract class Controller {
	public abstract void draw(Canvas g);
	
	public abstract void onDirectionChanged(int direction);
	
	// 0 for the upright transforms 0..3, 1 for the 90 degree turned ones 4..7
	public static final int directionGroup(int direction) {
		// Any value of 4 or more, even beyond 7, gives 1.
		return direction < 4 ? 0 : 1;
	}
}
