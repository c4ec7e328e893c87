/*
 * Holds the state for the device preparation screen and derives a display prefix from the code
 * that EnterCodeViewModel saved. init reads the stored code once, so a code saved after
 * construction is not picked up. The remaining methods only forward to the logger and the
 * analytics tracker under this class's tag.
 */
package app.pairing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore

class PrepareDeviceViewModel(
    private val analytics: AnalyticsTracker,
    private val logger: Logger2,
    private val preferences: PreferenceStore,
    val networkService: NetworkService
) : ViewModel() {

    private val tag = "V2PrepareDeviceViewModel"
    var enabled = true
    private val busy = MutableLiveData(false)
    val canSubmit = MutableLiveData(false)
    val showError = MutableLiveData(false)

    val pinLength = MutableLiveData(8)

    /**
     * These initial values are replaced in init before construction finishes.
     */
    private var code = "ABCDEF"
    var prefix = "Yoto_ABC"
        private set

    init {
        code = getStoredCode()
        // take(3) accepts short codes. A stored "AB12CD" adds "AB1" to the literal prefix, and an
        // empty store leaves the prefix alone.
        prefix = "Yoto_" + code.take(3)

    }

    fun getStoredCode(): String {
        // Read the stored code from SharedPreferences
        val prefsKey = PreferenceKeys.popCode.key
        // A missing store and a missing key both give an empty string, never null.
        val sharedPreferences = preferences.sharedPreferences ?: return ""
        return sharedPreferences.getString(prefsKey, "") ?: ""
    }

    fun logDebug(message: String) {
        logger.log(tag, message)
    }

    fun trackEvent(eventName: String, params: List<Pair<String, String>>) {
        analytics.logEvent(eventName, params)
    }

    fun logException(ex: Exception) { logger.logException(tag, ex) }

}
