package unnamed;

// a part of the game painted each frame and offered the keys
public abstract class Element {
	public void paint(Painter painter) {
	}
	
	// returns true when the key is taken
	public boolean keyPressed(int gameAction, int keyCode) {
		// By default no key is taken, so it passes to the next element.
		return false;
	}
}
