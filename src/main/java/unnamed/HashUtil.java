package unnamed;

// hash helpers for cache keys
public final class HashUtil {
	public static final int hash(int value) {
		return combine(17, value);
	}
	
	/**
	 * hash(5) is 17 * 31 + 5 = 532. Overflow wraps without error.
	 */
	public static final int combine(int seed, int value) {
		return seed * 31 + value;
	}
}
