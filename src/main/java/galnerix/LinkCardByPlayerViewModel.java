/*
 * Holds four services plus a scan code string, each behind a plain getter. The services are fixed
 * at construction after null checks. scanCode is the only mutable state and starts empty. The
 * class does no work itself: callers read the services and the code, and write the code only
 * through setScanCode.
 */
package galnerix;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.devices.local.DeviceLocalService;
import cards.local.CardLocalService;


public final class LinkCardByPlayerViewModel extends ViewModel {
    /**
     * Like the other three services, this is final, set once in the constructor and exposed by a
     * getter with no setter.
     */
    private final DeviceLocalService deviceLocalService;
    private final AnalyticsTracker analytics;
    private final Logger2 logger;
    private final CardLocalService cardLocalService;
    public LinkCardByPlayerViewModel( DeviceLocalService deviceLocalService,
                                      AnalyticsTracker analytics,
                                      Logger2 logger,
                                      CardLocalService cardLocalService) {
        // Each dependency goes to Intrinsics.checkNotNullParameter with its parameter name before any field is assigned.
        Intrinsics.checkNotNullParameter(deviceLocalService, "deviceLocalService");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(cardLocalService, "cardLocalService");
        this.deviceLocalService = deviceLocalService;
        this.analytics = analytics;
        this.logger = logger;
        this.cardLocalService = cardLocalService;
    }

    /**
     * Starts as an empty string until setScanCode runs. The setter passes the value to Intrinsics.checkNotNullParameter
     * first, then stores it.
     */
    private String scanCode = "";

    public final AnalyticsTracker getAnalytics() {
        return analytics;
    }

    public final String getScanCode() {
        return scanCode;
    }

    public final CardLocalService getCardLocalService() {
        return cardLocalService;
    }

    public final DeviceLocalService getDeviceLocalService() {
        return deviceLocalService;
    }

    public final void setScanCode(final String scanCode) {
        // A null argument throws with "<set-?>" as the reported parameter name, and the stored
        // code stays unchanged.
        Intrinsics.checkNotNullParameter(scanCode, "<set-?>");
        this.scanCode = scanCode;
    }

    public final Logger2 getLogger() {
        return logger;
    }
}
