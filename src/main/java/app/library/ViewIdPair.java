/*
 * Two fixed integer constants, assigned once in a static block.
 */
package app.library;

public final class ViewIdPair {
	public static final int firstViewId;
	public static final int secondViewId;

	static {
		firstViewId = 2131296260;
		secondViewId = 2131296262;
	}
}
