/*
 * Holds the dependencies of the signed-out screen: a session-cleanup hook, an analytics tracker,
 * user preferences, a logger and a fixed log tag. The constructor rejects any null argument
 * through Kotlin's parameter checks before storing anything. Only the analytics tracker and the
 * user preferences are exposed, through plain getters, and the hook, logger and tag stay private
 * to the class.
 */
package account;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;

import auth.SessionCleanupHook;

import app.device.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class LoggedOutViewModel extends ViewModel {
    private final SessionCleanupHook authService;

    private final AnalyticsTracker analytics;

    private final UserPreferences deviceInfo;

    private final Logger2 logger;

    private final String tag;

    public LoggedOutViewModel(SessionCleanupHook authService, AnalyticsTracker analytics, UserPreferences deviceInfo, Logger2 logger) {
        Intrinsics.checkNotNullParameter(authService, "authService");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(logger, "logger");

        this.authService = authService;
        this.analytics = analytics;
        this.deviceInfo = deviceInfo;
        this.logger = logger;
        this.tag = "LoggedOutViewModel";
    }

    public final AnalyticsTracker getAnalytics() {
        return this.analytics;
    }

    public final UserPreferences getDeviceInfo() {
        return this.deviceInfo;
    }
}
