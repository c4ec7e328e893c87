/*
 * Singleton exposing a static flag that starts true and has no setter.
 */
package app.voice;

public final class FeatureFlags {
    public static final FeatureFlags instance = new FeatureFlags();
    private static boolean enabled = true;

    private FeatureFlags() {}

    public final boolean isEnabled() {
        return enabled;
    }
}
