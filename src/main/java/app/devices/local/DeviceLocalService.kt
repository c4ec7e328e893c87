/*
 * Keeps the user's devices plus a built-in phone entry, tracks which one is selected, and forwards
 * play and fetch calls to the storage service. fetchMyDevices is the main path. It loads devices
 * through retry and stores them in myDevices, then rebuilds both DeviceItem lists, one with the
 * phone at index 0 and one without. It then restores the stored selection or falls back to the
 * first device. selectDevice saves the id to shared preferences, and refreshSelection marks the
 * chosen item. List LiveData is written with setValue, so those paths need the main thread;
 * per-item flags use postValue.
 */
package app.devices.local

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.torvovik.yoto.datamodels.AggregatedDeviceResponse
import com.torvovik.yoto.datamodels.MyDevice
import app.device2.DeviceItem
import app.device2.DeviceType
import retrofit2.HttpException
import app.library.model.HardwareVersion
import app.network2.retry
import storage.StorageService
import resources.R
import responses.EmptyResponse
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import app.user.UserService

class DeviceLocalService(
    context: Context,
    private val aggregatedDeviceApiService: StorageService,
    private val logger: Logger2,
    private val preferences: PreferenceStore,
    private val userService: UserService,
    private val analytics: AnalyticsTracker
) {

    private val tag = "DeviceLocalService"

    /**
     * Serves both as the phone item's address and as the default selection; only
     * getSelectedDeviceType lowercases before comparing.
     */
    val phoneDeviceId = "phone"

    private val phoneLabel = context.resources.getString(R.string.layer_picker_phone_label)
    /**
     * One shared instance is reused in every phone-inclusive list, so flags set on it by
     * refreshSelection carry over when the lists are rebuilt.
     */
    private val phoneDevice = DeviceItem().apply {
        address = phoneDeviceId
        title.postValue(phoneDeviceId)
        subtitle.postValue(phoneLabel)
        connected.postValue(true)
        isOwned = true // we own the phone
    }

    /**
     * Raw server devices; findDeviceById and isSelectedDeviceOn read here, while the name,
     * version, Mini and V1 checks read deviceListWithPhone.
     */
    val myDevices = MutableLiveData<List<MyDevice>>(listOf())
    val deviceListWithPhone = MutableLiveData<MutableList<DeviceItem>>(mutableListOf())
    val deviceListItems = MutableLiveData<MutableList<DeviceItem>>(mutableListOf())

    val selectionChanged = MutableLiveData(false)

    private var playerMode = DeviceType.NotDevice

    /**
     * Starts on the phone and changes only through selectDevice.
     */
    var selectedDeviceId: String? = "phone"
        private set

    private fun updateDeviceItems(list: List<MyDevice>) {
        val newList = mutableListOf<DeviceItem>()
        for (d in list) {
            val item = DeviceItem()
            item.address = d.deviceId
            item.title.setValue(d.description)
            item.subtitle.setValue(d.name)
            // Level 4 is the unselected value, matching what refreshSelection resets to; 0 marks
            // the selection.
            item.level.setValue(4)
            // The type string is matched case-insensitively and anything unrecognised becomes V2,
            // so "MINI" gives Mini and "v4" gives V2.
            item.mode = when (d.deviceType.lowercase()) {
                "mini" -> HardwareVersion.Mini
                "v3" -> HardwareVersion.V3
                "v1" -> HardwareVersion.V1
                else -> HardwareVersion.V2
            }
            item.connected.setValue(d.online)
            newList.add(item)
        }
        deviceListItems.setValue(newList)
    }

    private fun updateDeviceItemsWithPhone(list: List<MyDevice>) {
        val newList = mutableListOf<DeviceItem>()
        for (d in list) {
            val item = DeviceItem()
            item.address = d.deviceId
            item.title.setValue(d.description)
            item.subtitle.setValue(d.name)
            item.level.setValue(4)
            item.mode = when (d.deviceType.lowercase()) {
                "mini" -> HardwareVersion.Mini
                "v3" -> HardwareVersion.V3
                "v1" -> HardwareVersion.V1
                else -> HardwareVersion.V2
            }
            item.connected.setValue(d.online)
            newList.add(item)
        }
        // The phone goes in after the devices are built, so two devices give [phone, d1, d2].
        newList.add(0, phoneDevice)
        deviceListWithPhone.setValue(newList)
    }

    private fun findDeviceById(id: String?) = myDevices.getValue()?.firstOrNull {
        it.deviceId == id
    }

    /**
     * Every item is reset first, then the first item whose address matches gets level 0 and busy
     * true; since a LiveData keeps only the latest pending postValue, the highlight wins over the
     * reset for that item.
     */
    private fun refreshSelection() {
        if (deviceListWithPhone.getValue() != null) {
            deviceListWithPhone.getValue()!!.forEach {
                it.level.postValue(4)
                it.busy.postValue(false)
            }
            // highlight the first item matching the selected device
            val selected = deviceListWithPhone.getValue()?.firstOrNull {
                it.address == selectedDeviceId
            }
            if (selected != null) {
                selected.level.postValue(0)
                selected.busy.postValue(true)
            }
        }
    }

    /**
     * Selection is untouched, and the phone-inclusive list keeps only the phone so it can still be
     * shown and matched.
     */
    fun resetDevices() {
        myDevices.setValue(listOf())
        deviceListItems.setValue(mutableListOf())
        deviceListWithPhone.setValue(mutableListOf(phoneDevice))
    }

    /**
     * The !! runs only inside the lambda, so a null selection throws only when the list has items;
     * for the phone this returns the localized phone label.
     */
    fun getSelectedDeviceName() = deviceListWithPhone.getValue()?.firstOrNull {
        it.address == selectedDeviceId!!
    }?.subtitle?.getValue()

    fun getSelectedDeviceVersion() = deviceListWithPhone.getValue()?.firstOrNull {
        it.address == selectedDeviceId!!
    }?.mode

    /**
     * toString turns a null id into "null", which misses the phone branch and falls through to the
     * device lookup.
     */
    fun getSelectedDeviceType() = when {
        selectedDeviceId.toString().lowercase() == phoneDeviceId -> phoneDeviceId
        else -> findDeviceById(selectedDeviceId)?.deviceType
    }

    /**
     * Phone or empty selection returns false without searching; an id missing from the list yields
     * a null mode, which is also false.
     */
    fun isMiniSelected(): Boolean {
        val isMiniDevice = if (selectedDeviceId.isNullOrEmpty() || selectedDeviceId==phoneDeviceId) {
            false
        }
        else {
            deviceListWithPhone.getValue()?.firstOrNull {
                it.address == selectedDeviceId!!
            }?.mode == HardwareVersion.Mini
        }
        return isMiniDevice
    }

    fun isPhoneSelected() = (!selectedDeviceId.isNullOrEmpty() && selectedDeviceId == phoneDeviceId)

    /**
     * When the selected id is absent from myDevices the !! throws, and the catch logs it and
     * returns false.
     */
    fun isSelectedDeviceOn(): Boolean {
        return try {
            var isOnline = false
            if (isDeviceSelected() && selectedDeviceId != null) {
                isOnline = myDevices.getValue()
                    ?.firstOrNull { it.deviceId == selectedDeviceId }
                    ?.online!!
            }
            isOnline
        } catch (ex: Exception) {
            logger.logException(tag, ex)
            false
        }
    }

    fun isDeviceSelected() = (
        !selectedDeviceId.isNullOrEmpty() && selectedDeviceId != phoneDeviceId
    )

    fun isV1Selected(): Boolean {
        val isV1Device = if (selectedDeviceId.isNullOrEmpty() || selectedDeviceId==phoneDeviceId) {
            false
        }
        else {
            deviceListWithPhone.getValue()?.firstOrNull {
                it.address == selectedDeviceId!!
            }?.mode == HardwareVersion.V1
        }
        return isV1Device
    }

    suspend fun playCard(
        cardId: String
    ): EmptyResponse? {
        // Each play call marks the service as in player mode before delegating.
        playerMode = DeviceType.Player
        return aggregatedDeviceApiService.playCard(cardId)
    }

    suspend fun playCardWithOptions(
        cardId: String,
        transaction: String,
        chapterKey: String?,
        trackKey: String?,
        secondsIn: Int,
        restOfIndexToPlay: Int? = 0
    ): EmptyResponse? {
        playerMode = DeviceType.Player
        return aggregatedDeviceApiService.playCardWithOptions(
            cardId,
            transaction,
            chapterKey,
            trackKey,
            secondsIn,
            restOfIndexToPlay
        )
    }

    suspend fun playSingle(
        trackUrl: String
    ): EmptyResponse? {
        playerMode = DeviceType.Player
        return aggregatedDeviceApiService.playSingle(trackUrl)
    }

    suspend fun fetchDeviceStatus(
        deviceId: String,
        cacheBuster: Int
    ): EmptyResponse? = aggregatedDeviceApiService.fetchDeviceStatus(deviceId, cacheBuster)

    suspend fun fetchDeviceInfo(
        deviceId: String
    ): EmptyResponse? = aggregatedDeviceApiService.fetchDeviceInfo(deviceId)

    suspend fun fetchDeviceSettings(
        deviceId: String
    ): EmptyResponse? {
        // Only the settings fetch returns playerMode to NotDevice; status, info and state fetches
        // leave it as it is.
        playerMode = DeviceType.NotDevice
        return aggregatedDeviceApiService.fetchDeviceSettings(deviceId)
    }

    suspend fun fetchDeviceState(
        deviceId: String,
        volume: Int
    ): EmptyResponse? = aggregatedDeviceApiService.fetchDeviceState(deviceId, volume)

    suspend fun fetchMyDevices(): AggregatedDeviceResponse? {
        var aggregated: AggregatedDeviceResponse

        // With no signed-in user the service falls back to a phone-only list with the phone
        // selected and returns null without a network call.
        val currentUser = userService.getUser()

        // if there is no user,
        // don't need to query for devices
        if (currentUser == null) {
            resetDevices()
            updateDeviceItemsWithPhone(listOf())
            selectDevice(phoneDeviceId)
            return null
        }

        try {
            // HTTP failures are logged with their message, other throwables with the exception;
            // both return null and leave the current lists unchanged.
            aggregated = retry { aggregatedDeviceApiService.fetchAggregatedDevices() }
        } catch (ex: HttpException) {
            logger.logError(tag, "Get my devices http error: ${ex.message()}")
            return null
        } catch (ex: Throwable) {
            logger.logException(tag, ex)
            logger.logError(tag, "Get my devices error")
            return null
        }

        // good response
        logger.log(tag, "Got My Devices successfully")

        val aggregatedValue = aggregated

        if (aggregatedValue.devices.isNotEmpty()) {
            analytics.logEvent("fetch_devices", listOf("number_of_devices" to aggregatedValue.devices.size.toString()))
            // The stored id defaults to the phone when preferences are unavailable or the key is
            // absent; selecting it before the lists are rebuilt means this first highlight runs on
            // the old list.
            val lastDevice = preferences.sharedPreferences?.getString(
                PreferenceKeys.selectedDevice.key,
                phoneDeviceId
            ) ?: phoneDeviceId

            // re-select last device, if found, it will be selected
            selectDevice(lastDevice)
            // load new devices
            myDevices.setValue(aggregatedValue.devices)

            // note: no 'selected' device at this point
            updateDeviceItemsWithPhone(aggregatedValue.devices)

            // update device items
            updateDeviceItems(aggregatedValue.devices)
            // The lookup runs on the freshly built list, which always holds the phone, so a stored
            // "phone" id stays selected; a stored id not among the returned devices switches to
            // devices[0].
            val selected = deviceListWithPhone.getValue()?.firstOrNull {
                it.address == selectedDeviceId
            }
            // Reaching the else branch means the id matched, so refreshSelection reapplies the
            // highlight to the new DeviceItem objects.
            if (selected == null || selectedDeviceId.isNullOrEmpty()) {
                val localDeviceId = aggregatedValue.devices[0].deviceId
                // auto-select first device
                selectDevice(localDeviceId)
            } else {
                // Device previously selected, same device is selected still (highlighted),
                // nothing else to change
                refreshSelection()
            }
        } else {
            analytics.logEvent("fetch_devices", listOf("number_of_devices" to "0"))
            val lastDevice = preferences.sharedPreferences?.getString(
                PreferenceKeys.selectedDevice.key,
                phoneDeviceId
            ) ?: phoneDeviceId
            // No devices came back, so the phone is selected in place of the stored id. The
            // highlight runs against the old list before resetDevices replaces it.
            selectDevice(phoneDeviceId)
            // After this myDevices is empty, so isSelectedDeviceOn and findDeviceById find nothing
            // until the next successful fetch.
            resetDevices()
        }

        // The response is returned even when it holds no devices, so callers can tell an empty
        // account from a failed request, which returns null.
        return aggregatedValue
    }

    /**
     * Order matters: the field is set and the change is posted first, then the id is saved with
     * apply, which writes asynchronously, and finally the items are highlighted; saving is skipped
     * if preferences are unavailable.
     */
    fun selectDevice(id: String?) {
        selectedDeviceId = id
        selectionChanged.postValue(true)
        val key = PreferenceKeys.selectedDevice.key
        preferences.sharedPreferences?.edit()?.putString(key, id as String)?.apply()
        refreshSelection()
    }
}
