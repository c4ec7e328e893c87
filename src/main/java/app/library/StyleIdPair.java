/*
 * Two fixed integer constants, set once when the class loads.
 */
package app.library;

public final class StyleIdPair {
	public static final int firstStyleId;
	public static final int secondStyleId;

	static {
		firstStyleId = 2131623939;
		secondStyleId = 2131623940;
	}
}
