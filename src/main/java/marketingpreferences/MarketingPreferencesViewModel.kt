/*
 * Keeps the two e-mail opt-ins as Compose state. The init block reads them from the server once,
 * and each change handler sets its value and then saves. loading and failed drive the page's
 * spinner and error line.
 */
package marketingpreferences

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.family.FamilyApiClient
import app.analytics.Logger2
import com.torvovik.yoto.datamodels.SubscribeRequest
import kotlinx.coroutines.launch

/**
 * The account's e-mail preferences (notification/preferences): read when the page opens, each
 * switch sent to the server as it changes.
 */
class MarketingPreferencesViewModel(
    private val serverApiService: FamilyApiClient,
    private val logger: Logger2
) : ViewModel() {

    private val tag = "MarketingPreferencesViewModel"

    var marketingEmail by mutableStateOf(false)
        private set
    var productEmail by mutableStateOf(false)
        private set
    var loading by mutableStateOf(true)
        private set
    var failed by mutableStateOf(false)
        private set
    /**
     * True only after a read has succeeded. It decides whether a save sends both values or only
     * the changed one.
     */
    private var loaded = false

    init {
        viewModelScope.launch {
            try {
                val prefs = serverApiService.getPreferences().preferences
                // A missing preferences object or a missing field counts as opted out.
                marketingEmail = prefs?.marketingEmail == true
                productEmail = prefs?.productEmail == true
                loaded = true
            } catch (e: Throwable) {
                logger.logException(tag, e)
                failed = true
            }
            // Cleared on success and on failure alike, so the page never stays on the spinner.
            loading = false
        }
    }

    fun onMarketingEmailChanged(optIn: Boolean) {
        marketingEmail = optIn
        // Until the read succeeds the other value is unknown, so only this one is sent.
        save(if (loaded) SubscribeRequest(marketingEmail, productEmail) else SubscribeRequest(marketingEmail = optIn))
    }

    fun onProductEmailChanged(optIn: Boolean) {
        productEmail = optIn
        save(if (loaded) SubscribeRequest(marketingEmail, productEmail) else SubscribeRequest(productEmail = optIn))
    }

    /**
     * Each change launches its own request without waiting for earlier ones. A success clears
     * failed.
     */
    private fun save(request: SubscribeRequest) {
        viewModelScope.launch {
            try {
                serverApiService.updatePreferences(request)
                failed = false
            } catch (e: Throwable) {
                logger.logException(tag, e)
                failed = true
            }
        }
    }
}
