/*
 * Wraps Firebase Analytics so callers can log named events with string attributes, log screen
 * views and tag a user. The constructor fetches the FirebaseAnalytics instance for the given
 * context once, and every method reuses it. setUserId also tags Crashlytics, so one call ties
 * analytics and crash reports to the same id.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {
    private final Context analytics;
    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.analytics = context;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(context)");
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Each pair becomes one string entry in the bundle. If two pairs share a key, Bundle.putString
     * keeps the later value. An empty list logs the event with an empty bundle.
     */
    public final void logEvent(String eventName, List<Pair<String, String>> customEventAttribs) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(customEventAttribs, "customEventAttribs");
        Bundle bundle = new Bundle();
        for (Pair<String, String> pair : customEventAttribs) {
            bundle.putString(pair.getFirst(), pair.getSecond());
        }
        this.firebaseAnalytics.logEvent(eventName, bundle);
    }

    public final void logScreen(String screenName) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        this.firebaseAnalytics.logEvent("screen_view", bundle);
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.firebaseAnalytics.setUserProperty("userId", userId);
        this.firebaseAnalytics.setUserId(userId);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(userId);
    }
}
