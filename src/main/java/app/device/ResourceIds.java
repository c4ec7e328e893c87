/*
 * Holds one string resource id, assigned once in a static initializer.
 */
package app.device;

public final class ResourceIds {
    public static final int stringResId;

    static {
        stringResId = 2131951716;
    }
}
