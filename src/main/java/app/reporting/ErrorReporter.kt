package app.reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends log lines and keyed values to the crash reporter. Without a configured Firebase app there is
 * no reporter, and the lines go to logcat only (the callers log there too).
 */
object ErrorReporter {
    private val crashlytics: FirebaseCrashlytics?
        get() = runCatching { FirebaseCrashlytics.getInstance() }.getOrNull()

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        crashlytics?.log("I/$tag: $message")
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        crashlytics?.log("E/$tag: $message")
    }

    @JvmStatic
    fun report(key: String, value: String) {
        crashlytics?.setCustomKey(key, value)
    }
}
