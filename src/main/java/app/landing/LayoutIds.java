/*
 * Holds one layout resource id as a constant, set in a static initializer.
 */
package app.landing;

public final class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2131558531;
    }
}
