/*
 * Backs an account screen: it exposes LiveData for the device list, family list, view visibility,
 * email verification and account deletion, and fills them from the device, family and user
 * services. Public methods launch coroutines in viewModelScope that call private suspend helpers,
 * which catch ApiException and other Throwables, log them and set the matching LiveData instead of
 * rethrowing. Device and family fetches run only when the device reports a network connection and
 * are wrapped in retry. Visibility depends only on whether userService holds an auth token and is
 * worked out once at construction and again whenever setVisibility is called.
 */
package account

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.device.UserPreferences
import app.devices.local.DeviceLocalService
import app.library.PlaybackPosition
import app.mqtt.PlayerConnectionService
import app.network2.retry
import app.user.callbacks.FamilyLocalService
import app.user.callbacks.UserDetailsCallback
import auth.SessionCleanupHook
import cards.local.CardLocalService
import com.torvovik.yoto.datamodels.FamilyMember
import com.torvovik.yoto.datamodels.MyDevice
import com.torvovik.yoto.datamodels.UserDetails
import app.network.ApiException
import app.preferences.PreferenceStore
import app.user.UserService

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountViewModel(
    private val analytics: AnalyticsTracker,
    private val userService: UserService,
    private val authService: SessionCleanupHook,
    private val deviceLocalService: DeviceLocalService,
    private val logger: Logger2,
    private val preferences: PreferenceStore,
    private val deviceInfo: UserPreferences,
    private val contentLibrary: PlaybackPosition,
    private val familyLocalService: FamilyLocalService,
    private val cardLocalService: CardLocalService,
    private val playerConnectionService: PlayerConnectionService
) : ViewModel() {
    private val logTag = "AccountViewModel"
    private val baseUrl = "https://mobile.audioplayer.example/api/"
    /**
     * Both visibility fields always receive the same value together in setVisibility: GONE without
     * an auth token, VISIBLE otherwise.
     */
    private var visibility = MutableLiveData(View.VISIBLE)
    private var visibilityCompat = MutableLiveData(View.VISIBLE)
    private var emailVerified = MutableLiveData(false)
    private var userRemoved = MutableLiveData(false)
    private var verifyEmailDone = MutableLiveData(false)
    /**
     * Stays null until deleteUserAccount finishes; first is success, second is empty on success or
     * an error text on failure.
     */
    private var deleteResult = MutableLiveData<Pair<Boolean, String>?>(null)
    /**
     * Taken from familyLocalService at construction and never reassigned here; removeUser searches
     * its current value by email.
     */
    private var familyMembers = familyLocalService.getFamilyMembers()
    private var familyLoading = MutableLiveData(false)

    /**
     * getMyDevices clears this service-owned list, while the fetched devices go to myDevices
     * instead.
     */
    private var deviceList = deviceLocalService.myDevices
    private var myDevices = MutableLiveData<List<MyDevice>?>(null)

    /**
     * Stays null until a family refresh run with showLoaded true succeeds and posts Loaded.
     */
    private val viewState = MutableLiveData<ViewState?>(null)

    /**
     * setVisibility launches on Dispatchers.Main, so the VISIBLE defaults may show until that
     * coroutine runs.
     */
    init {
        visibilityCompat = MutableLiveData(View.VISIBLE)
        visibility = MutableLiveData(View.VISIBLE)
        setVisibility()
    }

    fun getUserName(): String {
        return userService.userDetails?.email ?: ""
    }

    /**
     * On success posts the fetched devices, or null when retry yields a null result; on any
     * failure it only logs and myDevices keeps its previous value. postValue lets this be set from
     * any thread.
     */
    private suspend fun getMyDevices() {
        deviceList.value = listOf()
        try {
            val myDevicesResult = retry {
                deviceLocalService.fetchMyDevices()
            }
            myDevices.postValue(myDevicesResult?.devices)
        } catch (e: ApiException) {
            logger.logError(logTag, "Get my devices http error: ${e.code()}")
        } catch (e: Throwable) {
            logger.logException(logTag, e)
            logger.logError(logTag, "Get my devices error")
        }
    }

    /**
     * The result of getMyFamilyDetails(true) is not used here. Either failure returns early, so
     * Loaded is posted only after a successful fetch and only when showLoaded is true.
     */
    private suspend fun getMyFamilyDetails(showLoaded: Boolean) {
        try {
            retry {
                familyLocalService.getMyFamilyDetails(true)
            }
        } catch (e: ApiException) {
            logger.logError(logTag, "Get my family details http error: ${e.code()}")
            return
        } catch (e: Throwable) {
            logger.logError(logTag, "Get my family details error")
            return
        }

        if (showLoaded) {
            viewState.postValue(ViewState.Loaded)
        }
    }

    fun getFamilyMembers(): MutableLiveData<List<FamilyMember>> {
        return familyMembers
    }

    fun getFamilyLoading(): MutableLiveData<Boolean> {
        return familyLoading
    }

    fun getLogger(): Logger2 {
        return logger
    }

    fun loadMyDetails(userDetailsCallback: UserDetailsCallback) {
        viewModelScope.launch {
            familyLocalService.getMyDetails(userDetailsCallback)
        }
    }

    fun getUserEmail(): String {
        return userService.userDetails?.email ?: ""
    }

    fun getVisibilityCompat(): MutableLiveData<Int> {
        return visibilityCompat
    }

    fun getUserRemoved(): MutableLiveData<Boolean> {
        return userRemoved
    }

    fun getEmailVerified(): MutableLiveData<Boolean> {
        return emailVerified
    }

    /**
     * The flag is passed through as showLoaded. The refresh after a removal passes true and so
     * posts Loaded, while both load calls pass false.
     */
    private fun getFamilyMembers(retry: Boolean) {
        viewModelScope.launch {
            // Fetches only when isNetworkConnected() is true; otherwise the launched coroutine does
            // nothing.
            if (deviceInfo.isNetworkConnected())
                getMyFamilyDetails(retry)

        }
    }

    /**
     * Matches the email exactly; when no member matches, it returns without calling the service.
     */
    private suspend fun removeUser(emailAddress: String) {
        val user = familyMembers.value!!.firstOrNull { it.emailAddress == emailAddress }
        if (user == null) {
            return
        }
        try {
            familyLocalService.removeUserFromFamily(user.userId)
            // Refreshes the family list in a new coroutine after a successful removal, still
            // subject to the network check.
            getFamilyMembers(true)
        } catch (e: ApiException) {
            logger.logError(logTag, "Remove user from family http error: ${e.code()}")
            userRemoved.value = true
        } catch (e: Throwable) {
            logger.logError(logTag, "remove user from family details error")
            userRemoved.value = true
        }
    }

    /**
     * verifyEmailDone is set to true only after familyLocalService.verifyEmail() returns without
     * throwing.
     */
    private suspend fun verifyEmail() {
        try {
            familyLocalService.verifyEmail()
            verifyEmailDone.value = true
        } catch (e: ApiException) {
            logger.logError(logTag, "Verify email http error: ${e.code()}")
            emailVerified.value = true
        } catch (e: Throwable) {
            logger.logError(logTag, "Verify email details error")
            emailVerified.value = true
        }
    }

    /**
     * The token only decides whether a URL is built and is not added to it; with no token the
     * result is empty. Example: deviceId "d1" and country "GB" give baseUrl +
     * "d1/config?os=…&lng=gb". Locale.ROOT keeps the lowercase result the same whatever the device
     * language.
     */
    fun buildConfigUrl(deviceId: String, country: String): String {
        val token = userService.authToken
        val fullUrl: String
        if (token != null) {
            fullUrl = baseUrl + deviceId +
                    "/config?" +
                    "os=" + deviceInfo.getOsName() +
                    "&osVersion=" + deviceInfo.getOsVersion() +
                    "&appVersion=" + deviceInfo.getAppVersion() +
                    "&model=" + deviceInfo.getPhoneModel() +
                    "&lng=" + country.lowercase(Locale.ROOT)

            logger.log(logTag, "URL: $fullUrl")
        } else {
            fullUrl = ""
        }
        return fullUrl
    }

    fun getVerifyEmailDone(): MutableLiveData<Boolean> {
        return verifyEmailDone
    }

    fun getLogTag(): String {
        return logTag
    }

    fun getUserService(): UserService {
        return userService
    }

    /**
     * False when userDetails is null or its emailVerified is not exactly true.
     */
    fun isUserVerified(): Boolean {
        return userService.userDetails?.emailVerified == true
    }

    /**
     * When there is no connection, the launched coroutine does nothing and myDevices keeps its old
     * value.
     */
    fun loadDevices() {
        viewModelScope.launch {
            if (deviceInfo.isNetworkConnected())
                getMyDevices()
        }
    }

    /**
     * loadDevices and getFamilyMembers each launch their own coroutine and return at once, so
     * familyLoading becomes true before either fetch completes.
     */
    fun loadFamilyAndDevices() {
        viewModelScope.launch {
            loadDevices()
            getFamilyMembers(false)
            familyLoading.value = true
        }
    }

    fun loadListsFamilyMembers() {
        getFamilyMembers(false)
    }

    /**
     * Calls back with true when there is no auth token, false when one is held.
     */
    fun checkLogin(showLogin: (Boolean) -> Unit) {
        val auth = userService.authToken
        showLogin(auth == null)
    }

    fun removeFamilyMember(userToRemoveEmail: String) {
        viewModelScope.launch {
            removeUser(userToRemoveEmail)
        }
    }

    /**
     * Selects the device id that deviceLocalService reports for the phone itself.
     */
    fun persistDeviceSelection() {
        deviceLocalService.selectDevice(deviceLocalService.phoneDeviceId)
    }

    fun setProfile(userDetails: UserDetails?) {
        viewModelScope.launch {
            userService.userDetails = userDetails
        }
    }

    /**
     * Recomputes the value from the current token, so call it again after the login state changes
     * to update both visibility fields.
     */
    fun setVisibility() {
        viewModelScope.launch(Dispatchers.Main) {
            val visible = if (userService.authToken == null) View.GONE else View.VISIBLE
            visibility.value = visible
            visibilityCompat.value = visible
        }
    }

    fun verifyUserEmail() {
        viewModelScope.launch {
            verifyEmail()
        }
    }

    fun resetState() {
        cardLocalService.reset()
        contentLibrary.setCardId("")
    }

    fun clearLocalData() {
        deviceLocalService.resetDevices()
        cardLocalService.clearCards(false)
    }

    fun deleteAccount() {
        viewModelScope.launch {
            deleteUserAccount()
        }
    }

    /**
     * The analytics event is sent only after the deletion call succeeds. ApiException failures
     * include the HTTP code in the message, and other errors get a generic text.
     */
    private suspend fun deleteUserAccount() {
        try {
            familyLocalService.deleteAccount()
            analytics.logEvent("DeleteAccount", listOf())
            deleteResult.postValue(Pair(true, ""))
        } catch (e: ApiException) {
            deleteResult.postValue(Pair(false, "Delete account http error: ${e.code()}"))
        } catch (e: Throwable) {
            deleteResult.postValue(Pair(false, "Delete account error"))
        }
    }

    fun disconnectPlayer() {
        playerConnectionService.disconnect()
    }

    fun getDeleteResult(): MutableLiveData<Pair<Boolean, String>?> {
        return deleteResult
    }

    fun getVisibility(): MutableLiveData<Int> {
        return visibility
    }

    fun getViewState(): MutableLiveData<ViewState?> {
        return viewState
    }

    fun getAnalytics(): AnalyticsTracker {
        return analytics
    }

    fun getAuthService(): SessionCleanupHook {
        return authService
    }

    fun getDeviceLocalService(): DeviceLocalService {
        return deviceLocalService
    }

    fun getMyDevicesLive(): MutableLiveData<List<MyDevice>?> {
        return myDevices
    }

    /**
     * Returns 0 both before any load and when the last fetch posted null.
     */
    fun getDeviceCount(): Int {
        return myDevices.value?.size ?: 0
    }
}
