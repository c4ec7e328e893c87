/*
 * Links a phone to a player identified by a pop code. It resolves the player's device id, then
 * looks up the player's family and the signed-in user's family, and from the pair either goes
 * home, reports a conflict, joins the user's family or creates a new one. linkPhoneAsync drives
 * the whole flow, and each step reports its outcome by setting MutableLiveData flags that
 * observers watch. Once deviceNotFoundState or errorState is set, later steps return early, so
 * resetStates must run before each attempt; linkPhoneAsync does this itself. Most flags are
 * written with setValue, which LiveData allows only on the main thread, so callers must run these
 * suspend functions there.
 */
package app.family

import androidx.lifecycle.MutableLiveData
import api.family.FamilyApiClient
import app.analytics.Logger2
import app.devices.local.DeviceLocalService
import app.library.model.OwnerType
import app.user.callbacks.FamilyLocalService
import setup.SetupApiService
import com.torvovik.yoto.datamodels.DeviceFamily
import com.torvovik.yoto.datamodels.DeviceFamilyResponse
import com.torvovik.yoto.datamodels.DeviceStatusResponse
import com.torvovik.yoto.datamodels.JoinFamilyRequest
import com.torvovik.yoto.datamodels.JoinFamilyResponse
import com.torvovik.yoto.datamodels.MyFamily
import com.torvovik.yoto.datamodels.MyFamilyResponse
import app.network.ApiException
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One instance holds the state of one link attempt at a time, because every flag and cached family
 * lives in shared fields rather than in return values.
 */
class LinkService (
    private val setupApiService: SetupApiService,
    private val linkApiService: FamilyApiClient,
    private val logger: Logger2,
    private val preferences: PreferenceStore,
    private val deviceLocalService: DeviceLocalService,
    private val familyLocalService: FamilyLocalService
) {
    private val logTag = "LinkService"

    // State
    val errorState = MutableLiveData(false)
    /**
     * Set when the pop code is blank, before any network call is made.
     */
    val popCodeBlankState = MutableLiveData(false)
    /**
     * Set when a 400 or 404 comes back from any of the three lookups; later steps then skip their
     * work.
     */
    val deviceNotFoundState = MutableLiveData(false)
    val navigateHomeState = MutableLiveData(false)
    val noUserFamilyState = MutableLiveData(false)
    val familyMismatchState = MutableLiveData(false)
    /**
     * Set only after createNewFamilyAndAddDevice succeeds, while restartDoneState marks a
     * successful join of the user's existing family.
     */
    val joinedState = MutableLiveData(false)
    val restartDoneState = MutableLiveData(false)

    // Data
    private val deviceId = MutableLiveData("")
    /**
     * These are filled by the family lookups, exposed through the getters below and cleared to
     * null by resetStates.
     */
    private val deviceFamily = MutableLiveData<DeviceFamily>()
    private val myFamily = MutableLiveData<MyFamily>()

    fun getDeviceFamilyLiveData(): MutableLiveData<DeviceFamily> {
        return deviceFamily
    }
    fun getMyFamilyLiveData(): MutableLiveData<MyFamily> {
        return myFamily
    }


    /**
     * On failure it sets errorState and returns, so the restart-setup call and restartDoneState
     * are both skipped. On success it calls postRestartSetupDone, which acts only on restart
     * codes, and then raises restartDoneState on the main thread.
     */
    private suspend fun addToUserFamily(popCode: String, playerId: String, ownerType: OwnerType) {
        try {
            logger.log(logTag, "Add user to family")
            val postRequest = JoinFamilyRequest(popCode, playerId, ownerType.value)
            linkApiService.joinFamily(postRequest)
        } catch (e: Throwable) {
            errorState.value = true
            return
        }
        postRestartSetupDone(playerId, popCode)
        withContext(Dispatchers.Main) {
            restartDoneState.value = true
        }
    }

    /**
     * Chooses exactly one outcome from the two nullable families. For example, if both family ids
     * are equal it goes home, and a player family with no user family sets noUserFamilyState.
     * Different ids set familyMismatchState, a user family without a player family joins it, and
     * when both are null a new family is created.
     */
    private suspend fun checkFamilyAndNavigate(
        playerFamily: DeviceFamily?, userFamily: MyFamily?, popCode: String, playerId: String
    ) {
        // A null family can mean either no family or a failed lookup. The flags tell the two
        // apart, so on failure nothing is chosen.
        if (deviceNotFoundState.value == true || errorState.value == true) return
        if (playerFamily != null && userFamily != null && playerFamily.familyId == userFamily.familyId) {
            logger.log(
                logTag,
                "User and player already belong to the same family - redirect to home screen"
            )
            // The restart-setup call finishes before navigateHomeState is raised, so observers act
            // only after it has run or been skipped.
            postRestartSetupDone(playerId, popCode)
            navigateHomeState.value = true
            return
        }
        if (userFamily == null && playerFamily != null) {
            logger.log(logTag, "User doesn't belong to a family but player does!")
            noUserFamilyState.value = true
            return
        }
        if (playerFamily != null && userFamily != null && playerFamily.familyId != userFamily.familyId) {
            logger.log(logTag, "User belongs to a different family from player")
            familyMismatchState.value = true
            return
        }

        if (playerFamily == null && userFamily != null) {
            logger.log(logTag, "Device does not belong to a family but user does")
            addToUserFamily(popCode, playerId, OwnerType.User)
            return
        }
        if (playerFamily == null && userFamily == null) {
            logger.log(logTag, "User and player don't belong to a family")
            createNewFamilyAndAddDevice(popCode, playerId, OwnerType.User)
        }
    }

    /**
     * It differs from addToUserFamily only in what follows success: it records playerId in
     * deviceId and raises joinedState instead of restartDoneState.
     */
    private suspend fun createNewFamilyAndAddDevice(
        popCode: String, playerId: String, ownerType: OwnerType
    ) {
        // The same join request is used as in addToUserFamily, with no family id supplied. The
        // joined player's id is kept for later.
        val response: JoinFamilyResponse
        try {
            logger.log(logTag, "Create new family and add device")
            val postRequest = JoinFamilyRequest(popCode, playerId, ownerType.value)
            response = linkApiService.joinFamily(postRequest)
        } catch (e: Throwable) {
            errorState.value = true
            return
        }
        postRestartSetupDone(playerId, popCode)
        withContext(Dispatchers.Main) {
            deviceId.value = playerId
            joinedState.value = true
        }
    }

    /**
     * Returns null both when the player has no family and when the lookup fails. Only in the
     * failure case is deviceNotFoundState or errorState set.
     */
    private suspend fun getDeviceFamily(popCode: String, playerId: String): DeviceFamily? {
        if (deviceNotFoundState.value == true || errorState.value == true) {
            logger.log(logTag, "Get device family is null")
            return null
        }
        val response: DeviceFamilyResponse
        try {
            response = linkApiService.getDeviceFamily(popCode, playerId)
        } catch (e: ApiException) {
            // A 400 or 404 is treated as an unknown device, and any other status code is treated
            // as a general error.
            if (e.statusCode == 400 || e.statusCode == 404) {
                logger.logError(logTag, "Get device family 400 or 404")
                deviceNotFoundState.value = true
            } else {
                logger.logError(logTag, "Get device family other error")
                errorState.value = true
            }
            return null
        } catch (e: Throwable) {
            logger.logError(logTag, "Get device family error calling API")
            logger.logException(logTag, e)
            errorState.value = true
            return null
        }
        logger.log(logTag, "Get device family success")
        val family = response.family
        if (family != null) {
            logger.log(logTag, "Get device family is not null")
            // The family is cached for getDeviceFamilyLiveData observers as well as returned to
            // the caller.
            deviceFamily.value = family
            return family
        }
        logger.log(logTag, "Get device family is null")
        return null
    }

    /**
     * Mirrors getDeviceFamily but reads through familyLocalService. Here too a 400 or 404 sets
     * deviceNotFoundState.
     */
    private suspend fun getMyFamily(): MyFamily? {
        if (deviceNotFoundState.value == true || errorState.value == true) {
            logger.log(logTag, "Get my family is null")
            return null
        }
        val response: MyFamilyResponse?
        try {
            response = familyLocalService.getMyFamilyDetails(false)
        } catch (e: ApiException) {
            if (e.statusCode == 400 || e.statusCode == 404) {
                logger.logError(logTag, "Get my family 400")
                deviceNotFoundState.value = true
            } else {
                logger.logError(logTag, "Get my family other error")
                errorState.value = true
            }
            return null
        } catch (e: Throwable) {
            logger.logError(logTag, "Get my family error calling API")
            logger.logException(logTag, e)
            errorState.value = true
            return null
        }
        logger.log(logTag, "Get my family success")
        // The response itself may be null, which is handled the same way as a response with no
        // family.
        val family = response?.family
        if (family != null) {
            logger.log(logTag, "Get my family is not null")
            myFamily.value = family
            return family
        }
        logger.log(logTag, "Get my family is null")
        return null
    }


    /**
     * Returns "" when the pop code is blank, when a call fails (after setting a flag) or when the
     * response carries no device id. In the last case no flag is set.
     */
    suspend fun getDeviceId(popCode: String, cachedDeviceId: String): String {
        if (popCode.isBlank()) {
            logger.logError(logTag, "Get device ID popcode is blank")
            popCodeBlankState.value = true
            return ""
        }
        val response: DeviceStatusResponse
        try {
            response = setupApiService.getDeviceStatus(popCode, cachedDeviceId)
        } catch (e: ApiException) {
            if (e.statusCode == 400 || e.statusCode == 404) {
                logger.logError(logTag, "Get device ID 400 or 404")
                deviceNotFoundState.value = true
            } else {
                logger.logError(logTag, "Get device ID other error")
                errorState.value = true
            }
            return ""
        } catch (e: Throwable) {
            logger.logError(logTag, "Get device ID error calling API")
            logger.logException(logTag, e)
            errorState.value = true
            return ""
        }
        logger.log(logTag, "Get device ID success")
        val status = response.device
        logger.log(logTag, "Get device ID success device status is not null")
        status?.deviceId?.let {
            logger.log(logTag, "Get device ID success device id is not null")
            return it
        }
        return ""
    }


    /**
     * Only a six-character code whose second character is 'a' or 'A' reuses the stored id. For
     * example, for "xA1234" it reads the preference, and for "xB1234" or a five-character code it
     * returns "".
     */
    fun getCachedDeviceId(popCode: String): String {
        var id = ""
        val isAlphaPopCode =  popCode.length == 6 && popCode[1].uppercaseChar() == 'A'
        if (isAlphaPopCode) {
            val key = PreferenceKeys.deviceId.key
            val sharedPrefs = preferences.sharedPreferences
            // Both a missing SharedPreferences and a missing key give "", which getDeviceStatus
            // then receives as the cached id.
            id = sharedPrefs?.getString(key, "") ?: ""
        }
        return id
    }

    suspend fun linkPhoneAsync(popCode: String) {
        // Resetting first clears flags from a previous attempt, which would otherwise make every
        // step below return early.
        resetStates()
        if (popCode.isBlank()) {
            logger.logError(logTag, "Get device popcode is blank")
            popCodeBlankState.value = true
            return
        }
        val deviceId: String
        try {
            val cachedDeviceId = getCachedDeviceId(popCode)
            // If this returned "" after setting a flag, the lookups below return null at once and
            // checkFamilyAndNavigate does nothing.
            deviceId = getDeviceId(popCode, cachedDeviceId)
            // Store the device id so getCachedDeviceId can return it later
            if (deviceId.isNotEmpty()) {
                val key = PreferenceKeys.deviceId.key
                val sharedPrefs = preferences.sharedPreferences
                // apply() writes the preference asynchronously, and the device is selected locally
                // before its family is known.
                sharedPrefs?.edit()?.putString(key, deviceId)?.apply()
                deviceLocalService.selectDevice(deviceId)
            }
            logger.log(logTag, "popCode: $popCode")
            logger.log(logTag, "deviceId: $deviceId")
        } catch (e: Throwable) {
            logger.logError(logTag, "Get device error calling API")
            logger.logException(logTag, e)
            errorState.value = true
            return
        }
        // The player's family is looked up before the user's, and each lookup is skipped once an
        // earlier step has set a failure flag.
        val playerFamily = getDeviceFamily(popCode, deviceId)
        val userFamily = getMyFamily()
        checkFamilyAndNavigate(playerFamily, userFamily, popCode, deviceId)
    }


    /**
     * Acts only on six-character codes whose second character is 'b' or 'B'; a null code or any
     * other code is skipped. Failures are logged and swallowed, so the link outcome chosen by the
     * callers never depends on this call.
     */
    suspend fun postRestartSetupDone(playerId: String, popCode: String?) {
        val isRestartSetupCode = popCode != null && popCode.length == 6 && popCode[1].uppercaseChar() == 'B'
        if (!isRestartSetupCode) {
            logger.log(logTag, "Restart setup done skipped")
            return
        }
        try {
            linkApiService.restartDeviceSetup(playerId)
        } catch (e: ApiException) {
            logger.logError(logTag, "Post restart setup done other error")
            return
        } catch (e: Throwable) {
            logger.logError(logTag, "Post restart setup done calling API")
            logger.logException(logTag, e)
            return
        }
        logger.log(logTag, "Post restart setup done")
    }

    /**
     * Returns every flag to false, both cached families to null and deviceId to "", matching the
     * field initialisers.
     */
    fun resetStates() {
        deviceNotFoundState.value = false
        errorState.value = false
        deviceFamily.value = null
        myFamily.value = null
        popCodeBlankState.value = false
        deviceNotFoundState.value = false
        navigateHomeState.value = false
        noUserFamilyState.value = false
        familyMismatchState.value = false
        joinedState.value = false
        restartDoneState.value = false
        deviceId.value = ""
    }

}
