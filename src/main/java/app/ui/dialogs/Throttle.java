/*
 * Drops actions that arrive sooner than an interval after the last action that ran. The interval
 * and the timestamp are static, so every caller shares one throttle.
 */
package app.ui.dialogs;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Throttle {

    private static long minIntervalMillis = 600L;
    private static long lastActionTime;

    public static void runThrottled(long intervalMillis, @NonNull Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        minIntervalMillis = intervalMillis;
        long now = SystemClock.elapsedRealtime();
        if ((now - lastActionTime) >= minIntervalMillis) {
            action.invoke();
            // Stamped after the action, so a slow action pushes the next window back. For example,
            // with interval 600 and stamp 10000, a call at 10400 is dropped and one at 10600 runs.
            lastActionTime = SystemClock.elapsedRealtime();
        }
    }

    // Bit 0x1 of mask marks intervalMillis as omitted; it then defaults to 600 ms.
    public static void runThrottledWithDefaults(long intervalMillis, Function0 action, int mask, Object marker) {
        if ((mask & 1) != 0) {
            intervalMillis = 600L;
        }
        runThrottled(intervalMillis, action);
    }
}
