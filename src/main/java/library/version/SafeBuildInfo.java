package library.version;

import kotlin.KotlinVersion;

public final class SafeBuildInfo {

    /**
     * Returns the current Kotlin version as a string, or {@code null} if the class isn't available.
     */
    public static String getBuildInfo() {
        // Only a missing Kotlin class is caught; other errors still propagate.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError exception) {
            return null;
        }

    }
}
