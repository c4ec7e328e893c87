/*
 * Runs a set of connectivity checks and reports each outcome through a ResultCallback. The wifi
 * test answers at once from UserPreferences. The internet, MQTT and service tests launch
 * coroutines in viewModelScope that make blocking HTTP GETs on the IO dispatcher through checkUrl.
 * The service test probes every URL in serviceUrls in turn and reports one combined result.
 * currentJob and serviceUrlsJob hold the latest launched coroutines so that cancelJobs can stop
 * them, and launchCoroutineWithDelay gives callers a timer that can be cancelled.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.device.UserPreferences
import app.user.UserService
import auth.SessionCleanupHook
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckNetworkViewModel(val analytics: AnalyticsTracker, val logger: Logger2, private val authService: SessionCleanupHook, private val userService: UserService, private val deviceInfo: UserPreferences) : ViewModel() {

    var retries = 0
    var timeoutMillis: Long = 3000L
    // The hosts probed are settings (system properties app.check.internet, app.check.services
    // (comma-separated), app.check.mqtt), pointed at the stand-ins on this machine; by default the
    // public hosts.
    var connectivityUrl: String = System.getProperty("app.check.internet") ?: "https://www.google.co.uk"
    /**
     * The property is split on commas with no trimming, so entries must be listed without spaces.
     */
    var serviceUrls = System.getProperty("app.check.services")?.split(",") ?: listOf(
        "https://api.app-vendor.example",
        "https://app-vendor.example",
        "https://short-link.example",
        "https://s3.eu-west-2.amazonaws.com",
        "https://iot.eu-west-2.amazonaws.com",
        "https://app-vendor-io.example",
    )
    var mqttUrl: String = System.getProperty("app.check.mqtt") ?: "https://mqtt-endpoint.example"

    fun isLoggedIn(): Boolean = userService.currentUser != null

    /**
     * Each launch below overwrites this, so it tracks only the most recently started test or
     * timer, and cancelJobs does not reach earlier jobs.
     */
    private var currentJob: Job = Job()
    private var serviceUrlsJob: Job = Job()

    fun cancelJobs() {
        currentJob.cancel()
        serviceUrlsJob.cancel()
    }

    /**
     * The counters are written inside the launched coroutine and read only after join returns, so
     * the verdict sees every probe. One failure fails the whole test: with three URLs answering
     * 200, 404 and 500, failures ends at 1 and onFailure is called. An empty serviceUrls list
     * leaves failures at 0 and reports success.
     */
    private suspend fun checkServiceUrls(callback: ResultCallback) {
        logger.log(tag, "Run the Can the phone reach the app network test")
        var successes = 0
        var failures = 0

        serviceUrlsJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Check each of the URLs and count the results
                serviceUrls.forEach {
                    checkUrl(
                        URL(it),
                        object : ResultCallback {
                            override fun onSuccess() {
                                successes++
                            }

                            override fun onFailure() {
                                failures++
                            }
                        },
                    )
                }
            }
        }

        // Wait for the coroutine to complete
        serviceUrlsJob.join()

        if (failures == 0) {
            callback.onSuccess()
        } else {
            callback.onFailure()
        }
    }

    /**
     * This blocks the calling thread for up to the fixed 10-second connect and read timeouts,
     * which are separate from timeoutMillis, so callers move it onto Dispatchers.IO. Any
     * exception, such as an unknown host or a refused connection, is logged and reported as a
     * failure.
     */
    private fun checkUrl(url: URL, callback: ResultCallback) {
        try {
            val firebaseUrlConnection =
                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            firebaseUrlConnection.readTimeout = 10000
            firebaseUrlConnection.connectTimeout = 10000
            firebaseUrlConnection.requestMethod = "GET"
            firebaseUrlConnection.doInput = true
            firebaseUrlConnection.connect()

            logger.log(tag, "URL: $url Response: ${firebaseUrlConnection.responseCode}")

            // A 403 or 404 still proves the host answered, so only other status codes count as
            // unreachable.
            when (firebaseUrlConnection.responseCode) {
                HttpURLConnection.HTTP_OK -> callback.onSuccess()
                HttpURLConnection.HTTP_FORBIDDEN -> callback.onSuccess()
                HttpURLConnection.HTTP_NOT_FOUND -> callback.onSuccess()
                else -> callback.onFailure()
            }
        } catch (e: Exception) {
            logger.logException(tag, e)
            callback.onFailure()
        }
    }

    /**
     * viewModelScope dispatches on the main thread, so onFinished runs there. Calling cancelJobs
     * before timeoutMillis elapses suppresses onFinished, unless a later test has already replaced
     * currentJob.
     */
    fun launchCoroutineWithDelay(onFinished: () -> Unit) {
        // Launch a coroutine that waits before calling onFinished
        currentJob = viewModelScope.launch {
            delay(timeoutMillis)
            onFinished()
        }
    }

    fun runInternetTest(networkCallback: ResultCallback) {
        logger.log(tag, "Run the Can the phone reach the internet test")
        currentJob = viewModelScope.launch {
            // The callback is invoked on this IO thread, not on the main thread.
            withContext(Dispatchers.IO) {
                checkUrl(URL(connectivityUrl), networkCallback)
            }
        }
    }

    fun runWifiTest(networkCallback: ResultCallback) {
        logger.log(tag, "Run the Is connected to wifi test")
        if (deviceInfo.isActiveNetworkWifi()) {
            networkCallback.onSuccess()
        } else {
            networkCallback.onFailure()
        }
    }

    fun runMqttTest(networkCallback: ResultCallback) {
        logger.log(tag, "Run the MQTT test")
        currentJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                checkUrl(URL(mqttUrl), networkCallback)
            }
        }
    }

    fun runServiceNetworkTest(networkCallback: ResultCallback) {
        // Unlike the internet and MQTT tests, the callback here runs on the main thread, because
        // checkServiceUrls does its probes in a child launch and reports only after joining it.
        currentJob = viewModelScope.launch {
            checkServiceUrls(networkCallback)
        }
    }

    val tag = "CheckNetworkViewModel"
}
