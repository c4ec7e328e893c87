/*
 * Loads a device list for the troubleshooting screen and exposes the NetworkService so the screen
 * can undo pairing network changes. loadV1Devices runs fetchMyDevices(true) on a new thread and
 * assigns the result to devices on the main dispatcher. The two find methods hand the caller's
 * list to the device client's unclaimed and claimed-supported lookups.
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

class TroubleShootViewModel(
    private val deviceService: DeviceApiClient,
    val userService: UserService,
    private val authService: SessionCleanupHook,
    private val logger: Logger2,
    val networkService: NetworkService
) : ViewModel() {

    private val tag = "V2TroubleShootViewModel"
    val devices = MutableLiveData<List<DeviceInfo>>()

    fun loadV1Devices() {
        // A raw thread is used because fetchMyDevices is called synchronously and must not block
        // the UI thread.
        Thread { getV1Devices() }.start()
    }

    private fun getV1Devices() {
        logger.log(tag, "Running getV1Devices")
        val localDevices = deviceService.fetchMyDevices(true)
        // The assignment has to run on the main thread, because LiveData.value rejects writes from
        // other threads.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // Running on the main thread
                devices.value = localDevices
            }
        }
        // This logs as soon as the launch is queued, which can be before the list is set.
        logger.log(tag, "Returned from getV1Devices")
    }

    fun findFirstDevice(devices: List<DeviceInfo>): DeviceInfo? {
        return deviceService.findUnclaimed(devices)
    }

    fun findLastDevice(devices: List<DeviceInfo>): DeviceInfo? {
        return deviceService.findClaimedSupported(devices)
    }

}
