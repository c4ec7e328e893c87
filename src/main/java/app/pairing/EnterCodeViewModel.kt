/*
 * Builds a code from six separately bound input fields, checks it and reports the outcome through
 * boolean LiveData flags. submitCode clears the two error flags and joins the fields. It rejects
 * any result that is not exactly six characters, then asks PopCodeCheckService.isValid. A valid
 * code is saved upper-cased to shared preferences, and its second character picks between the
 * onlineAlready and onlineRequired outcomes. Every flag is set through value, so submitCode must
 * be called on the main thread.
 */
package app.pairing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.reporting.ErrorReporter
import java.util.Locale

class EnterCodeViewModel(
    private val preferences: PreferenceStore,
    private val popCodeCheckService: PopCodeCheckService,
    private val analytics: AnalyticsTracker,
    private val logger: Logger2,
) : ViewModel() {

    private val tag = "V2EnterCodeViewModel"

    val digit1 = MutableLiveData<String>()
    val digit2 = MutableLiveData<String>()
    val digit3 = MutableLiveData<String>()
    val digit4 = MutableLiveData<String>()
    val digit5 = MutableLiveData<String>()
    val digit6 = MutableLiveData<String>()

    private var code = ""

    val lengthInvalid = MutableLiveData(false)
    val luhnFailed = MutableLiveData(false)
    val onlineAlready = MutableLiveData(false)
    val onlineRequired = MutableLiveData(false)

    fun submitCode() {
        logger.log(tag, "handleEnterCode")
        // onlineAlready and onlineRequired are not cleared here, so after a later failed submit
        // they keep the previous outcome.
        lengthInvalid.value = false
        luhnFailed.value = false
        // A null field adds nothing. For example, A, B, 1, 2, 3 with digit6 empty gives "AB123",
        // whose length is 5, so lengthInvalid is set.
        code = "${digit1.value ?: ""}${digit2.value ?: ""}${digit3.value ?: ""}${digit4.value ?: ""}${digit5.value ?: ""}${digit6.value ?: ""}"
        if (code.length != 6) {
            analytics.logEvent("LuhnCheck", listOf("Pass" to "false"))
            lengthInvalid.value = true
        } else if (popCodeCheckService.isValid(code)) {
            analytics.logEvent("LuhnCheck", listOf("Pass" to "true"))
            val prefsKey = PreferenceKeys.popCode.key
            // Locale.ROOT keeps the stored text the same whatever the device language is.
            val upperCode = code.uppercase(Locale.ROOT)
            val sharedPreferences = preferences.sharedPreferences
            // Without SharedPreferences the code is not saved, but the second-character routing
            // below still runs.
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.putString(prefsKey, upperCode)
                editor.apply()
            }
            logger.log(tag, "Popcode: ${code.uppercase()}")
            ErrorReporter.report("popcode", code.uppercase())

            // Index 1 is safe because the length is exactly 6 here. "AB1234" takes the B path and
            // "XA1234" takes the A path.
            if (code[1].uppercaseChar() == 'B') {
                logger.log(tag, "Popcode B path")
                analytics.logEvent("LuhnCheck", listOf("OnlineAlready" to "true"))
                onlineAlready.value = true
                onlineRequired.value = false
            } else if (code[1].uppercaseChar() == 'A') {
                logger.log(tag, "Popcode A path")
                analytics.logEvent("LuhnCheck", listOf("OnlineAlready" to "false"))
                onlineAlready.value = false
                onlineRequired.value = true
            } else {
                // A code that passes isValid but has any other second character is reported
                // through luhnFailed, the same flag used when the check fails.
                luhnFailed.value = true
            }
        } else {
            analytics.logEvent("LuhnCheck", listOf("Pass" to "false"))
            luhnFailed.value = true
        }
    }

}
