/*
 * Holds one int constant, set once in the static initializer.
 */
package app.resources2;

public final class ResourceIds {
    public static final int dialogLayoutId;

    static {
        dialogLayoutId = 2131230938;
    }
}
