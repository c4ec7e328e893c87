package app.landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.user.UserService
import auth.SessionCleanupHook

/**
 * State of the first-run landing screen: whether its terms were accepted (the options show) and
 * whether a user is signed in (the screen is left for the library).
 */
class LandingViewModel(
    private val preferences: PreferenceStore,
    private val userService: UserService,
    val logger: Logger2,
    private val sessionCleanupHook: SessionCleanupHook,
    val analytics: AnalyticsTracker
) : ViewModel() {

    val tag = "LandingViewModel"

    /** True once the terms dialog was accepted; until then the options stay hidden. */
    val signedOutState = MutableLiveData(
        preferences.sharedPreferences?.getBoolean(PreferenceKeys.landingSeen.key, false) ?: false
    )

    val signedInState = MutableLiveData(userService.isSignedIn())

    fun setLandingSeen() {
        preferences.sharedPreferences?.edit()?.putBoolean(PreferenceKeys.landingSeen.key, true)?.apply()
        signedOutState.value = true
    }

    fun trackScreen(screenName: String) {
        analytics.logScreen(screenName)
    }
}
