/*
 * ViewModel for a menu screen. It holds analytics, device-info and preference stores, a logger,
 * the local device service and a session cleanup hook, all fixed at construction. Three of them
 * are exposed: the analytics tracker, the cleanup hook and an app name and version string.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;

import app.device.UserPreferences;

import app.devices.local.DeviceLocalService;

import app.preferences.PreferenceStore;

import auth.SessionCleanupHook;

public final class MenuViewModel extends ViewModel {
    private final SessionCleanupHook authService;
    private final AnalyticsTracker mAnalytics;
    private final UserPreferences deviceInfo;
    private final Logger2 logger;
    private final PreferenceStore preferences;
    private final DeviceLocalService deviceLocalService;
    private final String mTag;

    public MenuViewModel(AnalyticsTracker analytics, UserPreferences deviceInfo, PreferenceStore preferences, Logger2 logger, DeviceLocalService deviceLocalService, SessionCleanupHook authService) {
        super();
        this.mAnalytics = analytics;
        this.deviceInfo = deviceInfo;
        this.preferences = preferences;
        this.logger = logger;
        this.deviceLocalService = deviceLocalService;
        this.authService = authService;
        this.mTag = "MenuViewModel";
    }

    public final AnalyticsTracker getAnalytics() {
        return this.mAnalytics;
    }

    public final SessionCleanupHook getAuthService() {
        return this.authService;
    }

    public final String getDeviceName() {
        // Despite the method name, the text comes from UserPreferences.getAppNameAndVersion and is
        // read on each call.
        return this.deviceInfo.getAppNameAndVersion();
    }
}
