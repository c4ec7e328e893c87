/*
 * Watches device connectivity through a ConnectivityManager callback and publishes a connected
 * flag plus a network type to the injected ConnectionService's connectionState. doWork registers
 * the callback for Wi-Fi and cellular requests. Each callback event then re-reads the active
 * network rather than the network it was given. A metered active network is published as Mobile,
 * an unmetered one as Wifi, and no usable transport as disconnected Unknown. A new state is posted
 * only when it differs from the current value, and doWork returns retry so WorkManager runs it
 * again.
 */
package com.torvovik.yoto.connectivity

import app.analytics.Logger2
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import connection.ConnectionService
import connection.ConnectionState
import connection.NetworkType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConnectionWorker(
    private val context: Context,
    parameters: WorkerParameters
) :
    Worker(context, parameters), KoinComponent {

    private val networkStore: ConnectionService by inject()
    private val logger: Logger2 by inject()
    private val logTag = "ConnectionWorker"

    /**
     * A single callback object per worker, so doWork can unregister and re-register the same
     * instance.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            checkNetworkState()
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            checkNetworkState()
        }

        // Left empty, so only onLost reacts to the network actually going away.
        override fun onLosing(network: Network, maxMsToLive: Int) {

        }

        override fun onLost(network: Network) {
            checkNetworkState()
        }

        override fun onUnavailable() {
            checkNetworkState()
        }

    }

    /**
     * Checks the current active network rather than the network passed to the callback. Any
     * exception is logged and leaves the published state unchanged. The callbacks run on the
     * connectivity thread, so the state is posted to the main thread.
     */
    private fun checkNetworkState() {
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // VPN also counts as connected even though the request only lists Wi-Fi and cellular.
            // An Ethernet-only active network gives false and is published as disconnected
            // Unknown.
            val isConnected = capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    )
            if (isConnected) {
                // Metering decides the type, so a metered Wi-Fi hotspot is reported as Mobile and
                // an unmetered cellular network as Wifi.
                if (connectivityManager.isActiveNetworkMetered) {
                    // Logs only on a change from an explicit false, so a null current value posts
                    // without a log line.
                    if (networkStore.connectionState.value?.isConnected == false) {
                        logger.log(logTag, "Connected true mobile network")
                    }
                    // Posts only on a real change: a current state of connected Wifi is replaced
                    // by connected Mobile, while an existing connected Mobile posts nothing.
                    if (networkStore.connectionState.value?.isConnected != true
                        || networkStore.connectionState.value?.type != NetworkType.Mobile
                    ) {
                        networkStore.connectionState.postValue(ConnectionState().apply {
                            this.isConnected = true
                            this.type = NetworkType.Mobile
                        })
                    }
                } else {
                    if (networkStore.connectionState.value?.isConnected == false) {
                        logger.log(logTag, "Connected true wifi network")
                    }
                    if (networkStore.connectionState.value?.isConnected != true
                        || networkStore.connectionState.value?.type != NetworkType.Wifi
                    ) {
                        networkStore.connectionState.postValue(ConnectionState().apply {
                            this.isConnected = true
                            this.type = NetworkType.Wifi
                        })
                    }
                }
            } else {
                // A null current value also counts as different, so the first check with no
                // network posts a disconnected Unknown state.
                if (networkStore.connectionState.value?.isConnected != false
                    || networkStore.connectionState.value?.type != NetworkType.Unknown
                ) {
                    logger.log(logTag, "Connected false")
                    networkStore.connectionState.postValue(ConnectionState().apply {
                        this.isConnected = false
                        this.type = NetworkType.Unknown
                    })
                }
            }
        } catch (e: Exception) {
            logger.log(logTag, "Error checking network")
            logger.logException(logTag, e)
        }
    }

    override fun doWork(): Result {
        // Uses the application context here, while checkNetworkState uses the worker's context.
        val cm =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        val request = builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        try {
            // Unregistering first avoids a duplicate registration of this callback object when
            // doWork runs again.
            cm.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            // The callback may not be registered yet
        }
        cm.registerNetworkCallback(request, networkCallback)
        // Returns at once, and the callback stays registered after the worker finishes.
        return Result.retry()

    }
}
