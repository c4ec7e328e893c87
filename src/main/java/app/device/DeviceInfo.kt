/*
 * Collects device, OS and app-package facts behind the UserPreferences interface. Some values are
 * read once at construction; the rest come from Android system services and the package manager on
 * each call. Package-manager failures are caught and logged under the "DeviceInfo" tag, and the
 * method returns a fallback string instead of throwing. The only mutable state is the trace flag,
 * set by setTraceEnabled and read by isTraceEnabled, and the wifi field, which each
 * isActiveNetworkWifi call overwrites.
 */
package app.device

import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.nfc.NfcManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import app.analytics.Logger2
import java.util.Locale

class DeviceInfo(private val context: Context, private val logger: Logger2) : UserPreferences {

    private val tag get() = "DeviceInfo"
    
    @Suppress("DEPRECATION")
    private val packageName: String =
        context.packageName
    private val userAgent: String =
        System.getProperty("http.agent") ?: ""
    private val osName: String =
        "android"
    private val model: String =
        android.os.Build.MODEL
    private val osVersion: String =
        android.os.Build.VERSION.RELEASE
    /**
     * Computed once at construction as pixels divided by density, so 2400 px at density 3.0 gives
     * 800 dp; later configuration changes are not reflected.
     */
    private val screenHeightDp: Float =
        context.resources.displayMetrics.let { displayMetrics ->
            displayMetrics.heightPixels / displayMetrics.density
        }

    /**
     * Trace flag backing isTraceEnabled and setTraceEnabled; starts false.
     */
    private var active: Boolean = false

    /**
     * Returns the integer versionCode as text, so 42 becomes "42"; on any exception it logs and
     * returns "".
     */
    private fun getBuildNumber(): String {
        try {
            @Suppress("DEPRECATION")
            val packageInfo =
                context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                )
            @Suppress("DEPRECATION")
            val version = packageInfo.versionCode
            return version.toString()
        } catch (ex: Exception) {
            logger.logError(tag, ex.message!!)
        }
        return ""
    }

    override fun isNetworkConnected(): Boolean {
        // The connectivity service is taken from the application context rather than the context
        // held by this class.
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val active = connectivityManager.activeNetworkInfo
        logger.log(tag, active.toString())
        return try {
            // Re-reads activeNetworkInfo for each check instead of using the local value logged
            // above; the network must be present, available and connected.
            connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isAvailable && connectivityManager.activeNetworkInfo!!.isConnected
        } catch (ex: Exception) {
            logger.logException(tag, ex)
            // If the check throws, the device is assumed to be connected.
            true
        }
    }

    override fun canScheduleExactAlarms(): Boolean {
        // Before API 33 there is no exact-alarm permission check here, so older devices always
        // report true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
        else
            true
    }

    override fun getAppVersion(): String {
        val packageInfo: PackageInfo
        val version: String
        try {
            @Suppress("DEPRECATION")
            packageInfo =
                context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                )
            // A null versionName makes the non-null assertion throw, which lands in the catch and
            // yields "".
            version = packageInfo.versionName!!
        } catch (ex: Exception) {
            logger.logError(tag, ex.message ?: ex.toString())
            return ""
        }
        return try {
            // Appends the version code to the name, so "2.1" with code 57 gives "2.1.57"; if this
            // throws, the bare name is returned.
            @Suppress("DEPRECATION")
            "$version.${packageInfo.versionCode}"
        } catch (ex: Exception) {
            logger.logError(tag, ex.message!!)
            version
        }
    }

    override fun isCrashReportingEnabled(): Boolean {
        return false
    }

    override fun getLocale(): Locale {
        // From API 24 the first entry of the locale list is used; older releases expose a single
        // locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales.get(0)
        } else {
            context.resources.configuration.locale
        }
    }

    override fun getPhoneModel(): String {
        return model
    }

    override fun isNfcEnabled(): Boolean {
        val nfcManager =
            context.getSystemService(Context.NFC_SERVICE) as NfcManager
        // A null default adapter gives false.
        return nfcManager.defaultAdapter?.isEnabled ?: false
    }

    /**
     * Holds the result of the latest isActiveNetworkWifi call; false until that method runs.
     */
    var wifi: Boolean = false

    override fun isActiveNetworkWifi(): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork =
            cm.getNetworkCapabilities(cm.activeNetwork)
        // No active network or no capabilities yields false.
        wifi = activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        return wifi
    }

    override fun getAppNameAndVersion(): String {
        return try {
            val packageInfo =
                context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                )
            // Produces text such as "name 2.1.57", where the string resource comes first and the
            // long version code goes last; any failure yields "".
            String.format(
                "%s %s.%s",
                context.resources.getString(ResourceIds.stringResId),
                packageInfo.versionName,
                PackageInfoCompat.getLongVersionCode(packageInfo).toString()
            )
        } catch (ex: Exception) {
            logger.logError(tag, ex.message!!)
            ""
        }
    }

    override fun getVersionName(): String {
        return try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionName!!
        } catch (ex: Exception) {
            logger.logError(tag, ex.message ?: ex.toString())
            ""
        }
    }

    override fun getScreenHeightDp(): Float {
        return screenHeightDp
    }

    override fun getOsVersion(): String {
        return osVersion
    }

    override fun isTraceEnabled(): Boolean {
        return active
    }

    override fun setTraceEnabled(value: Boolean) {
        active = value
    }

    override fun getOsName(): String {
        return osName
    }

    // User agent: app version, package, build number, Android release and the system http agent
    override fun getUserAgent(): String {
        // Failed lookups leave empty slots, for example "build:;", because the helpers return ""
        // instead of throwing.
        return "Kestrel/${getVersionName()} ($packageName; build:${getBuildNumber()}; Android ${getOsVersion()}) $userAgent"
    }
}
