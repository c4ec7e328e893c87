/*
 * Starts with a no-op publisher and a default event logger, then asks the provider to call back
 * once the AnalyticsConnector exists. Listeners added before that are remembered. When the
 * connector arrives, a message listener is registered under the "clx" origin, falling back to
 * "crash", and the remembered listeners move to an event buffer. The buffer then becomes the
 * publisher, and a deferrer built with a 500 millisecond setting becomes the event logger.
 */
package firebase.analytics.bridge;

import connector.AnalyticsConnector;

import android.os.Bundle;

import deferred.AnalyticsFuture;
import deferred.Provider;

import logging.AppLogger;

import events.AnalyticsEventAdapter;
import events.AnalyticsEventBuffer;
import events.AnalyticsEventDeferrer;
import events.AnalyticsEventLogger;
import events.DefaultAnalyticsEventLogger;

import listeners.AnalyticsListener;
import listeners.AnalyticsPublisher;
import listeners.NoopAnalyticsPublisher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Waits for the {@link AnalyticsConnector} to become available, registers a listener on it and then routes its
 * events to the registered {@link AnalyticsListener}s and to the event logger.
 */
public class AnalyticsBridge {

    private final Provider<AnalyticsConnector> analyticsProvider;
    private volatile AnalyticsPublisher publisher;
    /**
     * Volatile so logEvent, which reads it without the lock, sees the deferrer once
     * onAnalyticsAvailable sets it from any thread.
     */
    private volatile AnalyticsEventLogger eventLogger;
    /**
     * Guarded by this; filled only while the publisher is still the no-op one, and read once when
     * the connector arrives.
     */
    private final List<AnalyticsListener> pendingListeners;

    public AnalyticsBridge(Provider<AnalyticsConnector> deferredAnalytics) {
        this(deferredAnalytics, new NoopAnalyticsPublisher(), new DefaultAnalyticsEventLogger());
    }

    public AnalyticsBridge(Provider<AnalyticsConnector> analyticsProvider, AnalyticsPublisher publisher, AnalyticsEventLogger eventLogger) {
        this.analyticsProvider = analyticsProvider;
        this.publisher = publisher;
        pendingListeners = new ArrayList<>();
        this.eventLogger = eventLogger;
        registerListener();
    }

    private void registerListener() {
        analyticsProvider.whenAvailable(this::onAnalyticsAvailable);
    }

    private void logEvent(String name, Bundle params) {
        eventLogger.logEvent(name, params);
    }

    private void addListener(AnalyticsListener listener) {
        synchronized (this) {
            // Listeners added before the connector is available are kept to be handed over later.
            if (publisher instanceof NoopAnalyticsPublisher) {
                pendingListeners.add(listener);
            }

            // The listener also goes to the current publisher, which before the switch is the
            // no-op one.
            publisher.addListener(listener);
        }
    }

    private void onAnalyticsAvailable(AnalyticsFuture<AnalyticsConnector> analytics) {
        AppLogger.getLogger().info("AnalyticsConnector now available.");
        AnalyticsConnector connector = analytics.get();
        AnalyticsEventAdapter eventAdapter = new AnalyticsEventAdapter(connector);
        AnalyticsEventListener analyticsEventListener = new AnalyticsEventListener();
        AnalyticsConnector.AnalyticsConnectorListener listener = registerCrashlyticsListener(connector, analyticsEventListener);

        // When neither origin could be registered, the bridge keeps the no-op publisher and
        // default logger for good, and pending listeners are never handed over.
        if (listener == null) {
            AppLogger.getLogger().warn("Could not register Firebase Analytics listener; a listener is already registered.");
            return;
        }

        AppLogger.getLogger().info("Registered Firebase Analytics listener.");

        // Hand the pending listeners to the buffer, then switch publisher and logger to the live ones.
        AnalyticsEventBuffer analyticsEventBuffer = new AnalyticsEventBuffer();
        AnalyticsEventDeferrer analyticsEventDeferrer = new AnalyticsEventDeferrer(eventAdapter, 500, TimeUnit.MILLISECONDS);

        // Holding the lock across the copy and the swap stops addListener from adding a listener
        // in between, where it would reach only the no-op publisher and be lost.
        synchronized (this) {
            for (AnalyticsListener pendingListener : pendingListeners) {
                analyticsEventBuffer.addListener(pendingListener);
            }

            // Until these setters run, the registered message listener has null sinks and drops
            // any event it receives.
            analyticsEventListener.setAnalyticsListener(analyticsEventBuffer);
            analyticsEventListener.setCrashlyticsListener(analyticsEventDeferrer);
            publisher = analyticsEventBuffer;
            eventLogger = analyticsEventDeferrer;
        }
    }

    private static AnalyticsConnector.AnalyticsConnectorListener registerCrashlyticsListener(AnalyticsConnector connector, AnalyticsEventListener listener) {
        // A null result means registration under that origin failed, so the "crash" origin is
        // tried next; a null from both reaches the caller.
        AnalyticsConnector.AnalyticsConnectorListener analyticsListener = connector.register("clx", listener);
        if (analyticsListener == null) {
            AppLogger.getLogger().info("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            analyticsListener = connector.register("crash", listener);

            if (analyticsListener != null) {
                AppLogger.getLogger().warn(
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved "
                                + "performance and compatibility with Crashlytics, please update to the latest "
                                + "version.");
            }
        }

        return analyticsListener;
    }

    /**
     * Returns an {@link AnalyticsEventLogger} that forwards to the current event logger.
     */
    public AnalyticsEventLogger getEventLogger() {
        // Looks up eventLogger on every call, so a logger obtained before the connector arrives
        // uses the deferrer after the switch.
        return (name, params) -> logEvent(name, params);
    }

    /**
     * Returns an {@link AnalyticsPublisher} that adds listeners to the current publisher.
     */
    public AnalyticsPublisher getListener() {
        // Each call goes through addListener, so listeners are remembered or passed on directly
        // depending on whether the switch has happened.
        return (listener) -> addListener(listener);
    }
}
