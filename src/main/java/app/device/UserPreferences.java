/*
 * Declares what the app can ask about the device, network, locale, build and crash reporting, plus
 * a trace flag that can be both read and set.
 */
package app.device;

import java.util.Locale;

public interface UserPreferences {
    boolean isNetworkConnected();
    boolean canScheduleExactAlarms();
    String getUserAgent();
    boolean isCrashReportingEnabled();
    Locale getLocale();
    String getOsName();
    boolean isNfcEnabled();
    boolean isActiveNetworkWifi();
    String getAppVersion();
    String getPhoneModel();
    float getScreenHeightDp();
    String getOsVersion();
    boolean isTraceEnabled();
    void setTraceEnabled(boolean enabled);
    String getAppNameAndVersion();
    String getVersionName();
}
