package unnamed;

// transforms a string before it is shown
public interface StringFilter {
	/**
	 * This is applied on each paint to titles, command labels and the splash text.
	 */
	public String passThrough(String token);
}
