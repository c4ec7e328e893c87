/*
 * ViewModel that takes a preference store and an analytics tracker at construction and exposes
 * both, unchanged, through getters.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;

import app.preferences.PreferenceStore;

public final class PreferencesViewModel extends ViewModel {
    private final AnalyticsTracker analytics;
    private final PreferenceStore preferences;

    public PreferencesViewModel(PreferenceStore preferences, AnalyticsTracker analytics) {
        super();
        this.preferences = preferences;
        this.analytics = analytics;
    }

    public final AnalyticsTracker getAnalytics() {
        return this.analytics;
    }

    public final PreferenceStore getPreferences() {
        return this.preferences;
    }
}
