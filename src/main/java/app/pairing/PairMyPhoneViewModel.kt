/*
 * Drives the pair-my-phone screen by linking the phone to a device through the link service.
 * Construction resets the link service's states and reads the pairing code from preferences once;
 * linkPhone later sends that code to linkPhoneAsync. Most public LiveData here are the link
 * service's own objects under different names, so observers see whatever the service posts, e.g.
 * linkedState is errorState and pairingDone is joinedState. waitToNavigate shows the done title
 * and icon, then sets loading after a pause.
 */
package app.pairing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.family.LinkService
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.user.UserService
import app.user.callbacks.FamilyLocalService
import app.user.callbacks.UserDetailsCallback
import auth.SessionCleanupHook
import com.torvovik.yoto.datamodels.UserDetails
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PairMyPhoneViewModel(private val preferences: PreferenceStore, val authService: SessionCleanupHook, val logger: Logger2, val analytics: AnalyticsTracker, private val linkService: LinkService, private val familyLocalService: FamilyLocalService, val userService: UserService): ViewModel() {
    val logTag = "V2ConnectToWifiSuccessViewModel"
    private var pairingCode: String
    val linkedState = linkService.errorState
    val profileReady = linkService.popCodeBlankState
    val wifiReady = linkService.deviceNotFoundState
    val devicePaired = linkService.navigateHomeState
    val profileSet = linkService.noUserFamilyState
    val navigating = linkService.familyMismatchState
    val pairingDone = linkService.joinedState
    val linkPending = linkService.restartDoneState
    val loading = MutableLiveData(false)
    val titleRes = MutableLiveData(R.string.pair_phone_title)
    val iconRes = MutableLiveData(R.drawable.pair_phone_image)
    private val deviceFamily = linkService.getDeviceFamilyLiveData()

    init {
        // Resets before any observer attaches, so states left over from an earlier pairing attempt
        // are not replayed to this screen.
        linkService.resetStates()
        logger.log(logTag, "Showing V2ConnectToWifiSuccessViewModel")
        // Read only here, so a pop code stored after construction is not seen by linkPhone.
        pairingCode = preferences.sharedPreferences?.getString(PreferenceKeys.popCode.key, "") ?: ""
    }
    fun linkPhone() {
        viewModelScope.launch {
            logger.log(logTag, "Link phone")
            linkService.linkPhoneAsync(pairingCode)
        }
    }
    fun setProfile(userDetails: UserDetails?) {
        viewModelScope.launch {
            userService.userDetails = userDetails
        }
    }
    fun waitToNavigate() {
        viewModelScope.launch {
            analytics.logEvent("Pairing", listOf("LoggedIn" to "true"))
            titleRes.value = R.string.pair_phone_done_title
            iconRes.value = R.drawable.pair_phone_done_image
            // Leave the success state on screen before navigating on
            delay(3000)
            loading.value = true
        }
    }

    /**
     * Missing shared preferences are treated as logged out.
     */
    fun isLoggedIn(): Boolean = preferences.sharedPreferences?.getBoolean(PreferenceKeys.loggedIn.key, false) ?: false

    fun fetchMyDetails(callback: UserDetailsCallback) {
        viewModelScope.launch { familyLocalService.getMyDetails(callback) }
    }
}
