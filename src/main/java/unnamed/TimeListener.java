package unnamed;

// listener notified with a time value
public interface TimeListener {
	/**
	 * Receives the time as a long count of milliseconds.
	 */
	public void onTimeChanged(long millis);
}
