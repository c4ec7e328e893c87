/*
 * ViewModel for a help screen that reports whether a user is present and exposes the injected
 * analytics tracker. It also holds a logger and a fixed log tag.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;

import app.user.UserService;

public final class GetHelpViewModel extends ViewModel {
    private final AnalyticsTracker analytics;
    private final Logger2 logger;
    private final String tag;
    private final UserService userService;

    public GetHelpViewModel(AnalyticsTracker analytics, UserService userService, Logger2 logger) {
        super();
        this.analytics = analytics;
        this.userService = userService;
        this.logger = logger;
        this.tag = "GetHelpViewModel";
    }

    public final boolean hasUser() {
        // True exactly when the user service returns a user, checked fresh on each call.
        return this.userService.getUser() != null;
    }

    public final AnalyticsTracker getMAnalytics() {
        return this.analytics;
    }
}
