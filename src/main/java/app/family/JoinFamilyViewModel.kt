package app.family

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.Logger2
import app.library.model.OwnerType
import api.family.FamilyApiClient
import com.torvovik.yoto.datamodels.DeviceFamily
import com.torvovik.yoto.datamodels.FamilyMember
import com.torvovik.yoto.datamodels.JoinFamilyRequest
import com.torvovik.yoto.datamodels.MyFamily
import app.network.ApiException
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.user.UserService

class JoinFamilyViewModel(
    private val linkService: LinkService,
    val logger: Logger2,
    private val userService: UserService,
    private val preferences: PreferenceStore,
    private val linkAPIService: FamilyApiClient
) : ViewModel() {
    val tag = "V2JoinFamilyAccountViewModel"

    init {
        logger.log(tag, "Showing V2JoinFamilyAccountViewModel")
    }

    /**
     * true if the API call to associate is currently loading
     */
    var loading: Boolean = false

    /**
     * Get the current state of join error
     */
    val joinError: MutableLiveData<Boolean> = linkService.errorState

    /**
     * Get the current state of blank popcode error
     */
    val blankPopCodeError: MutableLiveData<Boolean> = linkService.popCodeBlankState

    /**
     * Get the current state of invalid code error
     */
    val invalidCodeError: MutableLiveData<Boolean> = linkService.deviceNotFoundState

    /**
     * Get the current state of device family
     */
    private val deviceFamily: MutableLiveData<DeviceFamily> = linkService.getDeviceFamilyLiveData()

    /**
     *  Who else is in the user's family (if anyone)
     */
    private var myFamily: MutableLiveData<MyFamily> = linkService.getMyFamilyLiveData()

    /**
     * true once the user has successfully joined the family
     */
    val joinInProgress = MutableLiveData(false)

    /**
     * true if app is ready to navigate main page
     */
    val navigateReady = MutableLiveData(false)

    /**
     * The title's msg id
     */
    val titleResId = MutableLiveData(R.string.v2_join_family_loading_title)

    /**
     * The content's msg id
     */
    val messageResId = MutableLiveData(R.string.v2_join_family_blank)

    /**
     * The user who is joining the family
     */
    val userName = MutableLiveData(userService.userDetails?.email)

    /**
     * PopCode
     */
    private var popCode: String =
        preferences.sharedPreferences?.let { it.getString(PreferenceKeys.popCode.key, "") as String } ?: ""

    /**
     * The family id
     */
    private var savedFamilyId: String =
        preferences.sharedPreferences?.let { it.getString(PreferenceKeys.familyId.key, "") as String } ?: ""


    /**
     * Get the loading visibility
     */
    fun getLoadingVisibility(): Int {
        return if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Get the family members
     */
    fun getFamilyMembers(): List<FamilyMember> {
        // A family not yet loaded gives an empty list rather than null.
        return deviceFamily.value?.members ?: emptyList()
    }


    /**
     * Get the content visibility
     */
    fun getContentVisibility(): Int {
        // This is always the opposite of getLoadingVisibility, so exactly one of the two is shown.
        return if (loading) View.GONE else View.VISIBLE
    }


    /**
     * Get the overflow count label (e.g., "+3 ")
     */
    fun getOverflowCountLabel(): String {
        // Two members are shown, and the rest are counted with a trailing space, so 5 members
        // gives "+3 ". Two or fewer members, or no family, gives "".
        val totalMembers = deviceFamily.value?.members?.count() ?: 0
        return if (totalMembers > 2) {
            "+${totalMembers - 2} "
        } else {
            ""
        }
    }

    /**
     * Get the overflow visibility
     */
    fun getFamilyOverflowVisibility(): Int {
        val memberCount = deviceFamily.value?.members?.size

        // A null family counts as no overflow, which matches the empty label from
        // getOverflowCountLabel.
        return if (memberCount != null && memberCount > 2) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Check if the join prompt dialog has been seen
     */
    fun hasSeenJoinPrompt(): Boolean {
        // Missing shared preferences read as not seen.
        return preferences.sharedPreferences?.getBoolean(PreferenceKeys.joinPromptSeen.key, false) ?: false
    }

    /**
     * Join an existing family
     */
    fun joinDeviceFamily() {
        viewModelScope.launch {
            logger.log(tag, "Join family")
            // Clear the previous attempt's failures first, otherwise the check in postJoinFamily
            // would stop every retry.
            linkService.errorState.value = false
            linkService.deviceNotFoundState.value = false
            joinFamilyAsync(OwnerType.Device)
        }
    }

    /**
     * Join an existing family
     */
    fun joinUserFamily() {
        viewModelScope.launch {
            logger.log(tag, "Join family")
            // Clear the previous attempt's failures first, otherwise the check in postJoinFamily
            // would stop every retry.
            linkService.errorState.value = false
            linkService.deviceNotFoundState.value = false
            joinFamilyAsync(OwnerType.User)
        }
    }

    /**
     *  Get the deviceId from the backend and join the family
     */
    private suspend fun joinFamilyAsync(ownerType: OwnerType) {
        val deviceId: String

        // An unset pop code preference reads as "", so it fails here before any network call.
        if (popCode.isBlank()) {
            logger.logError(tag, "Get device popcode is blank")
            blankPopCodeError.value = true
            return
        }

        // Make an async call to get the deviceID from the PopCode
        try {
            val cachedDeviceId = linkService.getCachedDeviceId(popCode)
            deviceId = linkService.getDeviceId(popCode, cachedDeviceId)
            logger.log(tag, "popCode: $popCode")
            logger.log(tag, "deviceId: $deviceId")
        } catch (e: Throwable) {
            logger.logError(tag, "Get device error calling API")
            logger.logException(tag, e)
            joinError.value = true
            return
        }

        // Make an async call to join the family
        postJoinFamily(deviceId, ownerType)
    }

    /**
     * Post join user to an existing family
     */
    private suspend fun postJoinFamily(deviceId: String, ownerType: OwnerType) {
        // joinError and invalidCodeError are the same LiveData objects held by linkService, so a
        // true value set through either reference stops the POST.
        if (joinError.value == true || invalidCodeError.value == true) {
            // Stop as one of the errors is true, one of the calls failed
            return
        }
        try {
            logger.log(tag, "POST join family")
            val requestBody = JoinFamilyRequest(popCode, deviceId, ownerType.value)
            linkAPIService.joinFamily(requestBody)
        } catch (e: ApiException) {
            // 400 and 404 are shown as a bad code. Any other status is shown as a general join
            // failure.
            if (e.statusCode == 400 || e.statusCode == 404) {
                logger.logError(tag, "Post join family 400 or 404")
                invalidCodeError.value = true
            } else {
                logger.logError(tag, "Post join family other error")
                joinError.value = true
            }
            return
        } catch (e: Throwable) {
            logger.logError(tag, "Post join family error calling API")
            logger.logException(tag, e)
            joinError.value = true
            return
        }
        // Setup is only marked done after the POST succeeds. Every failure path above returns
        // before this line.
        linkService.postRestartSetupDone(deviceId, popCode)
        // The join flag is set on the main thread, after the setup call has returned.
        withContext(Dispatchers.Main) { joinInProgress.value = true }
    }

    /**
     * wait 3 seconds and show joined family before forwarding to main page
     */
    fun waitToNavigate() {
        viewModelScope.launch {
            titleResId.value = R.string.v2_join_family_joined_msg
            messageResId.value = R.string.v2_join_family_joining_msg2
            // Holds the joined message on screen for 3 seconds. If the scope is cancelled first,
            // navigateReady stays false.
            delay(3000L)
            navigateReady.value = true
        }
    }
}
