/*
 * Reverses network setup done elsewhere in pairing. One method clears the process-wide network
 * binding. The other releases the registration saved in NetworkCallbackHolder on Android Q and
 * later, or in NetworkIdHolder on older versions. The two methods are independent, so the caller
 * chooses their order.
 */
package app.pairing

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import app.analytics.Logger2

class NetworkService(
    private val context: Context,
    private val logger: Logger2
) {

    private val logTag = "NetworkService"

    fun unbindProcessFromNetwork() {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Passing null removes any earlier bindProcessToNetwork binding, so sockets use the
        // default network again.
        cm.bindProcessToNetwork(null)
    }

    fun releaseNetworkCallback() {
        // From Q on, the saved NetworkCallback is unregistered. Below Q, the saved Wi-Fi network
        // id is removed through WifiManager instead.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            try {
                // The nullable cast lets a holder that was never set be skipped. Failures from the
                // cast or from unregistering are logged and not rethrown.
                val networkCallback = NetworkCallbackHolder.callback as ConnectivityManager.NetworkCallback?
                if (networkCallback!=null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
            } catch (e: Exception) {
                logger.logException(logTag, e)
            }
        } else {
            try {
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                wifiManager.removeNetwork(NetworkIdHolder.networkId)
            } catch (e: Exception) {
                logger.logException(logTag, e)
            }
        }
    }

}
