/*
 * Holds the qualified name kotlin.internal.PlatformDependent, built once and shared.
 */
package pk;

public final class d_2 {
    private static final ml.c_2 a;

    static {
        a = new ml.c_2("kotlin.internal.PlatformDependent");
    }

    public static final ml.c_2 a() {
        return a;
    }
}
