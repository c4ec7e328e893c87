/*
 * Sends each info, error or exception message to two sinks, first ErrorReporter and then Android
 * Logcat, under the same tag. An exception is turned into its full stack trace text with
 * Log.getStackTraceString first, so both sinks receive plain strings.
 */
package app.analytics;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import app.reporting.ErrorReporter;

public final class Logger {
    public final void info(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        ErrorReporter.logInfo(tag, message);
        Log.i(tag, message);
    }

    public final void error(String tag, String error) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(error, "error");
        ErrorReporter.logError(tag, error);
        Log.e(tag, error);
    }

    public final void logException(String tag, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        ErrorReporter.logError(tag, Log.getStackTraceString(throwable));
        Log.e(tag, Log.getStackTraceString(throwable));
    }
}
