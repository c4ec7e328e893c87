/*
 * Holds collaborators injected through its constructor and exposes them through getters. Its one
 * action turns a chosen player-settings state into a ConfigPending event, sent through the
 * ConfigEmitter.
 */
package app.settings;

import androidx.lifecycle.ViewModel;

import com.torvovik.yoto.playersettings.PlayerSettingsEvent;
import com.torvovik.yoto.playersettings.PlayerSettingsState;

import app.playerconfig.ConfigEmitter;
import app.device.UserPreferences;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;

public final class AdvancedSettingsViewModel extends ViewModel {
    private final Logger2 logger;
    private final AnalyticsTracker analytics;
    private final ConfigEmitter configEmitter;
    private final UserPreferences deviceInfo;
    private final String tag;

    public AdvancedSettingsViewModel(Logger2 logger, AnalyticsTracker analytics,
            ConfigEmitter configEmitter, UserPreferences deviceInfo) {
        super();
        this.logger = logger;
        this.analytics = analytics;
        this.configEmitter = configEmitter;
        this.deviceInfo = deviceInfo;
        // The tag is a fixed literal and is not derived from the class name.
        this.tag = "PlayerConfigAdvancedViewModel";
    }

    public final AnalyticsTracker getAnalytics() { return this.analytics; }

    /**
     * Returns the app version from UserPreferences, not a formatted description.
     */
    public final String getDeviceInfoText() { return this.deviceInfo.getAppVersion(); }

    public final ConfigEmitter getConfigEmitter() { return this.configEmitter; }

    public final Logger2 getLogger() { return this.logger; }

    public final String getTag() { return this.tag; }

    /**
     * A null state returns early and emits nothing. Each non-null call emits exactly one
     * ConfigPending event that wraps the given state.
     */
    public final void onSettingSelected(PlayerSettingsState state) {
        if (state == null) return;
        this.configEmitter.emit(new PlayerSettingsEvent.ConfigPending(state));
    }
}
