package setup

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import app.device2.DeviceApiClient
import app.library.model.DeviceInfo
import auth.SessionCleanupHook
import okhttp3.Response

/**
 * First-generation players on the phone's network and claiming one for the signed-in user.
 * Players report themselves to the cloud; the cloud lists those seen from the phone's network.
 */
class PairingService(
    private val deviceApiClient: DeviceApiClient,
    private val sessionCleanupHook: SessionCleanupHook,
    private val context: Context
) {

    /** The players the cloud sees on this phone's network; null when offline or the call fails. */
    fun findDevices(context: Context): List<DeviceInfo>? = deviceApiClient.fetchMyDevices(isOnline(context))

    /**
     * Claims the player that issued [linkToken] with the PIN it shows. A 401 means the session is no
     * longer valid, so it is cleaned up.
     */
    fun claimDevice(activity: Activity, linkToken: String, pin: String): Response? {
        val response = deviceApiClient.linkUser(true, activity, linkToken, pin)
        if (response?.code == 401) {
            sessionCleanupHook.onCleanup(context)
        }
        return response
    }

    private fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
