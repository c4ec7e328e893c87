/*
 * Two fixed integer constants, assigned once in a static initializer.
 */
package app.library;

public final class StringIdPair {
	public static final int firstStringId;
	public static final int secondStringId;

	static {
		firstStringId = 2131886083;
		secondStringId = 2131886084;
	}
}
