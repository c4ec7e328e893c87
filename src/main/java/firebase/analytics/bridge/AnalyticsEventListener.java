package firebase.analytics.bridge;

import connector.AnalyticsConnector;

import android.os.Bundle;

import logging.AppLogger;

import events.AnalyticsEventSink;

import java.util.Locale;

/**
 * Receives messages from the {@link AnalyticsConnector} and dispatches each event either to the
 * Crashlytics-origin {@link AnalyticsEventSink} or to the general {@link AnalyticsEventSink}.
 */
class AnalyticsEventListener implements AnalyticsConnector.AnalyticsMessageListener {
    /**
     * Both sinks stay null until the bridge sets them; events arriving earlier are dropped by
     * dispatchEvent.
     */
    private AnalyticsEventSink analyticsListener;
    private AnalyticsEventSink crashlyticsListener;

    /**
     * For the given {@link AnalyticsEventSink} send an event and its parameters.
     *
     * @param listener The {@link AnalyticsEventSink} to send the provided data to.
     * @param name     The name of the event sent.
     * @param params   Bundle of the event parameters sent.
     */
    private static void dispatchEvent(AnalyticsEventSink listener, String name, Bundle params) {
        if (listener != null) {
            listener.onEvent(name, params);
        }
    }

    /**
     * @param name   The name of the event sent.
     * @param params Bundle of the event parameters sent.
     */
    private void routeEvent(String name, Bundle params) {
        // params is never null here. An "_o" value of exactly "clx" picks the Crashlytics sink,
        // and anything else, including a missing key, picks the general sink.
        boolean fromCrashlytics = "clx".equals(params.getString("_o"));
        AnalyticsEventSink listener = fromCrashlytics
                ? crashlyticsListener
                : analyticsListener;
        dispatchEvent(listener, name, params);
    }

    /**
     * Reads the event name and parameters from the message extras and routes the event.
     */
    @Override
    public void onAnalyticsMessage(int messageCode, Bundle extras) {
        AppLogger.getLogger().debug(
                String.format(
                        Locale.US,
                        "Analytics listener received message. ID: %d, Extras: %s",
                        messageCode,
                        extras));
        // Messages with no extras or no "name" are dropped without being routed.
        if (extras == null) {
            return;
        }

        String name = extras.getString("name");
        if (name == null) {
            return;
        }

        Bundle params = extras.getBundle("params");
        // A missing params bundle becomes an empty one, so routeEvent can read "_o" and sinks
        // always receive a bundle.
        if (params == null) {
            params = new Bundle();
        }

        routeEvent(name, params);
    }

    /**
     * Sets the sink for events that do not have the Crashlytics origin.
     */
    public void setAnalyticsListener(AnalyticsEventSink listener) {
        this.analyticsListener = listener;
    }

    /**
     * Sets the sink for events that have the Crashlytics origin.
     */
    public void setCrashlyticsListener(AnalyticsEventSink listener) {
        this.crashlyticsListener = listener;
    }
}
