package app.pairing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.Logger2

/**
 * Wi-Fi error page: the error code the player reported.
 */
class ScreenViewModel(
    private val logger: Logger2,
    private val networkService: NetworkService,
    private val pairingRepository: PairingRepository
) : ViewModel() {
    val errorCode = MutableLiveData<String>()

    /** The page's screen events, sent through the app's event logger. */
    val analytics = ScreenAnalytics()

    inner class ScreenAnalytics {
        fun trackScreenLoaded() = logger.log("V2ConnectToWifiError", "Screen loaded, error code ${errorCode.value}")

        fun trackScreenViewed() = logger.log("V2ConnectToWifiError", "Screen viewed")
    }
}
