/*
 * Fetches a device list off the main thread and publishes it through LiveData; list selection is
 * delegated to the device client. loadV1Devices starts a plain thread that calls
 * fetchMyDevices(true) synchronously, then switches to the main dispatcher to assign devices, so
 * observers get the list on the UI thread. findFirstDevice and findLastDevice only delegate, using
 * whatever list the caller passes.
 */
package app.pairing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Logger2
import app.device2.DeviceApiClient
import app.library.model.DeviceInfo
import auth.SessionCleanupHook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.user.UserService

class CannotSeeCodeViewModel(
    private val deviceService: DeviceApiClient,
    val userService: UserService,
    private val authService: SessionCleanupHook,
    private val logger: Logger2
) : ViewModel() {

    private val tag = "V2CannotSeeCodeViewModel"
    val devices = MutableLiveData<List<DeviceInfo>>()

    fun loadV1Devices() {
        Thread { getV1Devices() }.start()
    }

    private fun getV1Devices() {
        logger.log(tag, "Running getV1Devices")
        val localDevices = deviceService.fetchMyDevices(true)
        // LiveData.value may only be set on the main thread, so the blocking fetch stays on the
        // worker thread and only the assignment moves to Dispatchers.Main.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // Running on the main thread
                devices.value = localDevices
            }
        }
        // This runs right after launch returns, so it can be logged before devices has actually
        // been updated.
        logger.log(tag, "Returned from getV1Devices")
    }

    fun findFirstDevice(devices: List<DeviceInfo>): DeviceInfo? {
        return deviceService.findUnclaimed(devices)
    }

    fun findLastDevice(devices: List<DeviceInfo>): DeviceInfo? {
        return deviceService.findClaimedSupported(devices)
    }

}
