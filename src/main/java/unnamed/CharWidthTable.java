/*
 * Hashtable that boxes int keys into Integer, so put(5, v) and get(5) reach the same entry as
 * put(new Integer(5), v).
 */
package unnamed;

import java.util.Hashtable;

// hashtable with int keys
public final class CharWidthTable extends Hashtable {
	public final Object put(int key, Object value) {
		return put(new Integer(key), value);
	}
	
	public final Object get(int key) {
		return get(new Integer(key));
	}
	
	public final boolean containsKey(int key) {
		return containsKey(new Integer(key));
	}
}
