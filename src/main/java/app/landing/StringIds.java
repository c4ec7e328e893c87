/*
 * Holds two string resource ids, title and subtitle, set in a static initializer.
 */
package app.landing;

public final class StringIds {
    public static final int titleId;
    public static final int subtitleId;

    static {
        titleId = 2131952663;
        subtitleId = 2131952664;
    }
}
