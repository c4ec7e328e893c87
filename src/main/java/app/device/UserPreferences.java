package app.device;

import java.util.Locale;

/**
 * Read access to device and user settings; only the trace flag can be changed through this
 * interface.
 */
public interface UserPreferences {
    boolean isNetworkConnected();
    boolean isAnalyticsEnabled();
    String getDeviceId();
    boolean isCrashReportingEnabled();
    Locale getLocale();
    String getSessionId();
    boolean isPerformanceEnabled();
    boolean isNetworkMonitoringEnabled();
    String getUserId();
    String getAppVersion();
    float getSamplingRate();
    String getApiKey();
    boolean isTraceEnabled();
    void setTraceEnabled(boolean enabled);
    String getEndpointUrl();
    String getRegion();
}
