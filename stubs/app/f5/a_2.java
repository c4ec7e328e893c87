package f5;

import android.content.Context;

/**
 * Stand-in for the unidentified SDK that the Application sets up with an app key
 * (f(context, key, debug); b(); c(context)). The SDK is not served; this keeps the set-up calls and
 * does nothing else.
 */
public final class a_2 {
    private static String appKey;

    private a_2() {
    }

    public static void f(Context context, String key, boolean debug) {
        appKey = key;
    }

    public static void b() {
    }

    public static void c(Context context) {
    }
}
