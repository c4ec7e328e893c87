/*
 * Decides where pairing continues once the device is on Wi‑Fi, by checking whether the signed-in
 * user already owns the device. checkUserIsPaired reads the stored pop code from preferences and
 * resolves a device id, first from the link service's cache and otherwise from the API. It then
 * looks for that id in the device list cached by the local device service. Exactly one of
 * pairedState or notPairedState becomes true; in the paired case the link service is told that
 * restart setup is done before pairedState is set.
 */
package app.pairing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Logger2
import app.devices.local.DeviceLocalService
import app.family.LinkService
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.user.UserService
import kotlinx.coroutines.launch

class ConnectWifiSuccessViewModel(private val userService: UserService, private val linkService: LinkService, private val preferences: PreferenceStore, private val deviceLocalService: DeviceLocalService, private val logger: Logger2): ViewModel() {
    private val logTag = "V2ConnectToWifiSuccessViewModel"
    private var ready: Boolean = false
    val pairedState = MutableLiveData(false)
    val notPairedState = MutableLiveData(false)
    private val errorState = MutableLiveData(false)
    fun checkUserIsPaired() {
        viewModelScope.launch {
            val popCode = preferences.sharedPreferences?.getString(PreferenceKeys.popCode.key, "") ?: ""
            var deviceId = linkService.getCachedDeviceId(popCode)
            // No cached device id for this code: ask the API instead
            if (deviceId.isBlank()) {
                // getDeviceId returns null when the API call fails, so the id falls back to an
                // empty string and the lookup below still runs.
                deviceId = getDeviceId(popCode, "") ?: ""
                logger.log(logTag, "popCode: $popCode")
                logger.log(logTag, "deviceId: $deviceId")
            }

            // A null device list makes the comparison false, so a list that has not loaded yet
            // counts as not paired.
            val userContainsDevice = deviceLocalService.myDevices.value?.any { it.deviceId == deviceId } == true
            if(!userContainsDevice) {
                notPairedState.value = true
                logger.log(logTag, "User does not have the device in their cached list, advance to pair my phone")
            } else {
                linkService.postRestartSetupDone(deviceId, popCode)
                pairedState.value = true
                logger.log(logTag, "User already has the device in their cached list, advance to My Library")
            }
        }
    }

    /**
     * Catches any Throwable from the API call, logs it and raises errorState instead of
     * rethrowing, so the caller only ever sees a value or null.
     */
    private suspend fun getDeviceId(popCode: String, secondCode: String): String? {
        var deviceId: String? = null
        try {
            deviceId = linkService.getDeviceId(popCode, secondCode)
        } catch (e: Throwable) {
            logger.logError(logTag, "Get device error calling API")
            logger.logException(logTag, e)
            errorState.value = true
        }
        return deviceId
    }

    fun hasUserDetails(): Boolean = userService.userDetails != null
    fun setReady(isReady: Boolean) { ready = isReady }
}
