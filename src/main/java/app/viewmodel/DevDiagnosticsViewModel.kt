/*
 * Gathers each diagnostics value as a display string from device info, the user service, the
 * settings and the application flags, falling back to fixed text where a value is absent.
 */
package app.viewmodel

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.lifecycle.ViewModel
import app.config.Environment
import app.device.UserPreferences
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.user.UserService

/** The values the diagnostics page shows: the app's version, device, connection, user and backend. */
class DevDiagnosticsViewModel(
    private val context: Context,
    private val deviceInfo: UserPreferences,
    private val userService: UserService,
    private val preferences: PreferenceStore
) : ViewModel() {

    /** Version name and code ("1.2.3.45"). */
    fun getAppVersion(): String = deviceInfo.getAppVersion()

    fun getDeviceInfo(context: Context): String =
        "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT}), ${deviceInfo.getUserAgent()}"

    fun getConnectionInfo(context: Context): String = when {
        // Wi-Fi is checked first, so a Wi-Fi connection never shows as the generic online case.
        deviceInfo.isActiveNetworkWifi() -> "Wi-Fi"
        deviceInfo.isNetworkConnected() -> "Online (not Wi-Fi)"
        else -> "Offline"
    }

    /**
     * Empty while signed out.
     */
    fun getUserId(): String = userService.userId() ?: ""

    /** The environment preference (the backend in use), Live when unset. */
    fun getEnvironment(): String =
        preferences.sharedPreferences?.getString(PreferenceKeys.environment.key, Environment.Live.toString()) ?: Environment.Live.toString()

    /**
     * Tests the debuggable bit of the application flags; any nonzero result means a debuggable
     * build.
     */
    fun getBuildType(): String =
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) "debug" else "release"

    /**
     * valueOf throws IllegalArgumentException if the stored environment text is not an Environment
     * constant name.
     */
    fun getApiUrl(): String = Environment.valueOf(getEnvironment()).baseUrl
}
