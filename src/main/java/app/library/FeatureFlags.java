/*
 * Two process-wide boolean flags, both false at start, exposed through the single INSTANCE. The
 * constructor is private and the fields are static, so every caller shares the same values.
 */
package app.library;

public final class FeatureFlags {
    private static boolean enabled = false;
    private static boolean testMode = false;
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    private FeatureFlags() {}

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isTestMode() {
        return testMode;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public final void setTestMode(boolean value) {
        testMode = value;
    }
}
