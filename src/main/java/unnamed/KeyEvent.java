package unnamed;

// one object of the scene, sized and placed in world units
public final class KeyEvent {
	private static int lastId;
	public String descriptor;
	public int type, objectId, layer, width, height, x, y;
	
	// running action and when it ends
	public int action = -1, actionEnd;
	boolean report;
	
	// scheduled event and when it is due
	public int event, eventTime;
	public boolean removed;
	
	// lifetime, data and flag change nothing shown
	public static final KeyEvent create(String descriptor, int type, int layer, int width, int height, int x, int y, int lifetime, Object data, boolean flag) {
		KeyEvent object = new KeyEvent();
		object.descriptor = descriptor;
		object.type = type;
		// Ids count up from 1 across all objects. schedule compares them to check that a slot
		// still holds the same object.
		object.objectId = ++lastId;
		object.layer = layer;
		object.width = width;
		object.height = height;
		object.x = x;
		object.y = y;
		return object;
	}
	
	public final boolean isType(short value) {
		return type == value;
	}
}
