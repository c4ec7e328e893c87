/*
 * Runs the Wi-Fi step of device pairing. It fetches the networks the device can see through
 * setupApiService and fills a spinner list. It then sends the chosen SSID and password to the
 * device over a SoftAP provisioning session. Finally it polls the server until the device reports
 * online or a 60-second timer ends. Results reach the UI only through LiveData flags and
 * errorCode. The SSID load stores deviceId in shared preferences, and getDeviceStatusFromServer
 * reads that deviceId and the popcode back, so status polling depends on an earlier successful
 * load.
 */
package app.pairing

import retrofit2.HttpException
import app.analytics.AnalyticsTracker
import app.analytics.Logger2
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.edit
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import setup.SetupApiService
import com.torvovik.yoto.datamodels.SSIDs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import com.espressif.provisioning.ESPConstants
import com.espressif.provisioning.ESPProvisionManager
import com.espressif.provisioning.listeners.ProvisionListener

/**
 * The ViewModel holds a Context, which it uses for string resources and
 * ESPProvisionManager.getInstance, so the lint static-field-leak warning is suppressed.
 */
@SuppressLint("StaticFieldLeak")
class SelectWifiViewModel(
    private val context: Context,
    private val setupApiService: SetupApiService,
    private val preferences: PreferenceStore,
    val logger: Logger2,
    private val analytics: AnalyticsTracker,
    val networkService: NetworkService
    ) :
    ViewModel() {
    /**
     * Assigned only inside setupWifiOnDevice, so any read before provision() reaches that point
     * would throw for an uninitialized lateinit.
     */
    private lateinit var provisionManager: ESPProvisionManager
    /**
     * Index of the chosen spinner row; the callback registered in init turns every change into an
     * onSsidSelected call.
     */
    val spinnerIndex = ObservableInt()
    var password: String = ""
    var popcode: String = ""
    var deviceId: String = ""
    val deviceName = MutableLiveData<String>("")
    val tag = "V2SelectWifiViewModel"
    /**
     * Shared between the countdown timer and the status poll loop: the timer's onFinish clears it,
     * and the loop stops once it is false.
     */
    var polling: Boolean = true;
    /**
     * Retry cap compared against attemptCount after each fetch; see getSSIDsAndUpdateSpinner for
     * the resulting number of calls.
     */
    private val maxRetries = 3

    /**
     * Incremented before every SSID request, so it counts requests already made, not failures.
     */
    private var attemptCount = 0
    val ssidList = MutableLiveData<List<String>>()
    val selectedSsid = MutableLiveData<String?>(null)

    private val ssidLoadFailed = MutableLiveData(false)
    val deviceOnline = MutableLiveData(false)
    val provisioningError = MutableLiveData(false)
    val authError = MutableLiveData(false)
    val provisioning = MutableLiveData(false)
    val deviceOffline = MutableLiveData(false)
    val deviceStatusReady = MutableLiveData(false)
    val popcodeEmpty = MutableLiveData(false)
    val popcodeExpiredLive =  MutableLiveData(false)
    val passwordTooLong = MutableLiveData(false)
    val noNetworksFound = MutableLiveData(false)
    val progressVisibility = MutableLiveData(View.GONE)
    private var popcodeExpired: Boolean = false
    private var timer: CountDownTimer? = null
    var errorCode: String = ""
    /**
     * Compared against the selected SSID's length in onSsidSelected; a 32-character name sets
     * passwordTooLong, and a 31-character one does not.
     */
    val maxPasswordLength = 31
    val selectedPosition = MutableLiveData(0)

    init {
        logger.log(tag, "Showing V2SelectWifiViewModel")
        ssidLoadFailed.value = false
        // The cast to ObservableInt holds because this callback is registered only on
        // spinnerIndex.
        spinnerIndex.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onSsidSelected((sender as ObservableInt).get())
            }
        })
    }


    /**
     * Recurses until a non-empty result arrives or attemptCount passes maxRetries. After load
     * resets the counter to 0, failed attempts 1, 2 and 3 wait 1000, 2000 and 3000 ms, and attempt
     * 4 ends the retries, so at most four requests are made.
     */
    private suspend fun getSSIDsAndUpdateSpinner() {
        logger.log(tag, "Running getSSIDsFromDevice")
        val ssids = getSSIDsFromDevice()
        logger.log(tag, "Returned from getSSIDsFromDevice")
        // Both a null and an empty result count as failures for retrying, but after the retries
        // end only null takes the early return below.
        if ((ssids == null || ssids.ssids.isEmpty()) && attemptCount <= maxRetries) {
            logger.logError(tag, "No networks found")
            // Retry with a growing delay until the attempts run out
            val delayTime = attemptCount * 1000L;
            delay(delayTime)
            getSSIDsAndUpdateSpinner()
        } else {
            // A null result means every attempt threw. The list gets a single placeholder row, and
            // deviceId is left untouched.
            if (ssids == null) {
                updateSsidList(listOf(context.resources.getString(StringIds.NO_NETWORKS)))
                noNetworksFound.value = true
                analytics.logEvent("Provision", listOf(Pair("SSIDs","None found")))
                return
            }

            logger.log(tag, "Success retrieving ssids")
            analytics.logEvent("Provision", listOf(Pair("SSIDs","Success")))

            // An empty SSID list from the server reaches this point too. It shows the placeholder
            // but still records the device id below, and noNetworksFound stays false in that case.
            withContext(Dispatchers.Main){
                if (ssids.ssids.isNotEmpty()) {
                    // Only exactly empty names are dropped; whitespace-only names pass. distinct()
                    // then keeps the first occurrence of each name, in server order.
                    val ssidNames = ssids.ssids.map { ssid -> ssid.ssid }.filter() { it != "" }
                    if(ssidNames.isNotEmpty()){
                        updateSsidList(ssidNames.distinct().toMutableList())
                    } else {
                        updateSsidList(listOf(context.resources.getString(StringIds.NO_NETWORKS)))
                    }
                } else {
                    updateSsidList(listOf(context.resources.getString(StringIds.NO_NETWORKS)))
                }
            }

            deviceId = ssids.device.deviceId
            deviceName.value = ssids.device.deviceId ?: ""
            logger.log(tag, "DeviceId: " + deviceId)
            // Only a non-blank id is persisted, so a blank one never overwrites an id stored by an
            // earlier load; getDeviceStatusFromServer reads this "deviceId" key.
            if (deviceId.isNotBlank()) {
                preferences
                    .sharedPreferences
                    ?.edit {
                        putString(
                            "deviceId",
                            deviceId
                        )
                    }
            }


        }
    }

    private suspend fun getSSIDsFromDevice(): SSIDs? {
        try {
            attemptCount++
            return setupApiService.getSsids()

        } catch (ex: HttpException) {
            // For HttpException errors, ex.code() goes to analytics. Unlike other errors, these leave
            // ssidLoadFailed and the list unchanged.
            analytics.logEvent("Provision", listOf(Pair("SSIDs",ex.code().toString())))
            logger.logError(tag,"Get SSIDs other error")
            logger.logException(tag,ex)
        }
        catch(ex: Throwable){
            analytics.logEvent("Provision", listOf(Pair("SSIDs","error")))
            // The placeholder row set below keeps the spinner non-empty even though null is
            // returned.
            ssidLoadFailed.value = true
            logger.logException(tag, ex)
            logger.logError(tag,"Error no networks found")
            updateSsidList(listOf(context.resources.getString(StringIds.NO_NETWORKS)))
        }
        return null

    }


    /**
     * Precondition: ssids must be non-empty, because the first entry is selected by index. Every
     * caller passes either the placeholder row or a list already checked to be non-empty.
     */
    private fun updateSsidList(ssids: List<String>){
        ssidList.value = ssids
        selectedSsid.value = ssidList.value!![0]
    }

    private fun setupWifiOnDevice() {
        // Each failure callback writes errorCode and a LiveData flag inside
        // viewModelScope.launch(Dispatchers.Main), so the writes happen on the main thread
        // whatever thread the library calls from. The success-path callbacks that only log need no
        // dispatch.
        val responseListener: ProvisionListener = object : ProvisionListener {
            override fun onProvisioningFailed(e: Exception?) { //Provisioning failed
                logger.logError(tag, "Provisioning failed");
                if(e!=null){
                    logger.logException(tag,e)
                }
                analytics.logEvent("Provision", listOf(Pair("Provisioning","Failed")))
                viewModelScope.launch(Dispatchers.Main) {
                    errorCode = "FTCW"
                    provisioningError.value = true
                }
            }

            override fun provisioningFailedFromDevice(b: ESPConstants.ProvisionFailureReason?) { //The device reported a provisioning failure
                logger.logError(tag, "Device provisioning failed Reason: $b");

                analytics.logEvent("Provision", listOf(Pair("WifiStatusUpdated","failed")))

                viewModelScope.launch(Dispatchers.Main) {
                    // AUTH_FAILED and NETWORK_NOT_FOUND raise authError, while
                    // DEVICE_DISCONNECTED, any other reason and a null reason raise
                    // provisioningError. Each case writes its own code first so observers can read
                    // errorCode.
                    when(b){
                        ESPConstants.ProvisionFailureReason.AUTH_FAILED -> {
                            this@SelectWifiViewModel.errorCode = "AUTH"
                            logger.logError(tag,"Error: AuthError $errorCode")
                            authError.value = true
                        }
                        ESPConstants.ProvisionFailureReason.NETWORK_NOT_FOUND -> {

                            this@SelectWifiViewModel.errorCode = "WSUN"
                            logger.logError(tag,"Error: $errorCode")
                            authError.value = true
                        }
                        ESPConstants.ProvisionFailureReason.DEVICE_DISCONNECTED -> {
                            this@SelectWifiViewModel.errorCode = "WSUD"
                            logger.logError(tag,"Error: $errorCode")
                            provisioningError.value = true
                        }
                        else -> {
                            this@SelectWifiViewModel.errorCode = "WSUF" //Wifi status unknown
                            logger.logError(tag,"Error: $errorCode")
                            provisioningError.value = true
                        }
                    }
                }

            }

            override fun wifiConfigFailed(e: Exception?) { //Sending the wifi configuration failed
                logger.log(tag, "Wifi configuration failed")

                analytics.logEvent("Provision", listOf(Pair("SendConfiguration","error")))

                viewModelScope.launch(Dispatchers.Main) {
                    errorCode = "FTSC"
                    authError.value = true
                }
            }

            override fun wifiConfigApplied() { //Wifi configuration was applied
                logger.log(tag, "Wifi config applied success")

                analytics.logEvent("Provision", listOf(Pair("WifiStatusUpdated","success")))
            }

            override fun createSessionFailed(e: Exception?) { //Error occurred while establishing the session
                logger.logError(tag, "Session established failed")

                analytics.logEvent("Provision", listOf(Pair("Session","Failed")))

                viewModelScope.launch(Dispatchers.Main) {
                    errorCode = "FTES"
                    logger.logError(tag,"Error: AuthError $errorCode")
                    authError.value = true
                }
            }

            override fun wifiConfigSent() { //Wifi configuration was sent to device
                logger.log(tag, "Wifi configuration sent")
                analytics.logEvent("Provision", listOf(Pair("SendConfiguration","success")))
            }

            override fun deviceProvisioningSuccess() {
                logger.log(tag, "Configuration succeeded")
                analytics.logEvent("Provision", listOf(Pair("ApplyConfiguration","success")))

                viewModelScope.launch(Dispatchers.Main) {
                    provisioningError.value = true
                }

            } //Configuration succeeded

            override fun wifiConfigApplyFailed(e: Exception?) { //Wifi configuration apply failed
                logger.logError(tag, "Wifi configuration apply failed")
                analytics.logEvent("Provision", listOf(Pair("ApplyConfiguration","error")))

                viewModelScope.launch(Dispatchers.Main) {
                    errorCode = "FTAC"
                    authError.value = true
                }

            }
        }

        // The proof-of-possession and connect calls go through provisionManager.espDevice, so
        // createESPDevice must run first. The popcode is set before provision starts the session.
        provisionManager = ESPProvisionManager.getInstance(context)
        provisionManager.createESPDevice(
            ESPConstants.TransportType.TRANSPORT_SOFTAP,
            ESPConstants.SecurityType.SECURITY_1
        )
        provisionManager.espDevice.setProofOfPossession(popcode)
        provisionManager.espDevice.connectWiFiDevice()
        // The result arrives only through responseListener, so this method returns before
        // provisioning completes.
        provisionManager.espDevice.provision(selectedSsid.value, password, responseListener)

    }

    private suspend fun getDeviceStatus(
        popcode: String,
        deviceId: String
    ): Boolean {

        // A blank popcode sets popcodeEmpty and returns false without a network call. Inside the
        // poll loop this makes every round fail until the timer ends.
        if (popcode.isBlank()) {
            logger.logError(tag,"Get device status popcode is blank")
            analytics.logEvent("Provision", listOf(Pair("Popcode","empty")))
            popcodeEmpty.value = true
            return false
        }
        else {
            try {
                // Reset on every request, before the call, so the flag reflects only the latest
                // attempt.
                popcodeExpired = false
                val status = setupApiService.getDeviceStatus(popcode, deviceId)

                val statusDeviceId = status.device?.deviceId ?: ""
                logger.log(tag, "Get device status success deviceId: $statusDeviceId")

                analytics.logEvent("Provision", listOf(Pair("DeviceStatus","Success")))
                // Any response that does not throw counts as online; the returned device id is
                // only logged.
                return true

            } catch (ex: HttpException) {
                analytics.logEvent("Provision", listOf(Pair("DeviceStatus",ex.code().toString())))
                logger.logError(tag,"Get device status other error: " + ex.code())
            }
            catch(ex: Throwable){
                analytics.logEvent("Provision", listOf(Pair("DeviceStatus","error")))
                logger.logError(tag,"Get device status error calling API")
                logger.logException(tag,ex)
            }
        }
        return false
    }


    /**
     * The reference is cleared along with the cancel. Cancelling means onFinish never runs, so
     * polling is not cleared by the timer.
     */
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }


    fun load()
    {
        // The coroutine starts on viewModelScope's default main dispatcher, so the LiveData writes
        // in this block and in getSSIDsAndUpdateSpinner run on the main thread.
        viewModelScope.launch {

            progressVisibility.value = View.VISIBLE
            logger.log(tag, "Running getSSIDs")
            // Resetting to 0 gives the full retry budget of up to four requests.
            attemptCount = 0
            getSSIDsAndUpdateSpinner()
            logger.log(tag, "Returned from getSSIDs")

            progressVisibility.value = View.GONE
        }
    }

    fun logDialogViewed(dialogName: String) {
        logger.log(tag, "Viewing dialog: $dialogName")
    }

    fun logError(ex: Exception) {
        logger.logException(tag, ex)
    }

    fun onSsidSelected(positionId: Int) {
        // positionId must be a valid index into ssidList; with only the placeholder row, index 0
        // is the only valid choice.
        passwordTooLong.value = ssidList.value!![positionId].length > maxPasswordLength
        selectedSsid.value = ssidList.value!![positionId]
    }

    fun provision() {
        errorCode = ""
        // The popcode comes from preferences on every call, so a value written elsewhere after
        // load is picked up here.
        popcode = preferences.sharedPreferences?.getString(PreferenceKeys.popCode.key, "") ?: ""
        provisioning.value = false

        if (!popcode.isBlank()) {
            setupWifiOnDevice()


        } else {
            analytics.logEvent("Provision", listOf(Pair("Popcode","empty")))
            viewModelScope.launch(Dispatchers.Main) {
                popcodeEmpty.value = true
            }
        }
    }

    fun reloadSSIDs()
    {
        viewModelScope.launch {

            progressVisibility.value = View.VISIBLE
            logger.log(tag, "Reloading getSSIDs")
            // Starting at maxRetries-1 leaves a short budget. The first request raises the count
            // to 3 and, on failure, waits 3000 ms; the second raises it to 4 and ends the retries,
            // so at most two requests are made.
            attemptCount = maxRetries-1
            getSSIDsAndUpdateSpinner()
            logger.log(tag, "Returned from reloading getSSIDs")
            progressVisibility.value = View.GONE
        }
    }

    fun getDeviceStatusFromServer() {
        viewModelScope.launch {

            popcode =
                preferences.sharedPreferences?.getString(PreferenceKeys.popCode.key, "") ?: ""

            deviceId =
                preferences.sharedPreferences?.getString("deviceId", "") ?: ""

            // The 3-second ticks only log the remaining time. Only onFinish, after 60 seconds,
            // changes state by clearing polling.
            timer = object : CountDownTimer(60_000, 3_000) {

                override fun onTick(millisUntilFinished: Long) {
                    logger.log(tag, "Time remaining: ${millisUntilFinished / 1000}");
                }

                override fun onFinish() {
                    polling = false
                    logger.log(tag, "Timer on: $polling");

                }
            }
            // Set to true after the timer object exists and before it starts, so a polling value
            // left false by an earlier run does not end this loop at once.
            polling = true
            timer?.start()
            //First call before polling
            var playerIsOnline =  getDeviceStatus(popcode, deviceId);

            // polling is checked only between requests, so an in-flight request or a 6-second
            // delay always completes. The loop can therefore run up to about six seconds plus one
            // request past the timer. Because no delay separates the first call from the first
            // loop call, a device that is offline from the start is queried twice back to back.
            while(!playerIsOnline && polling){
                playerIsOnline =  getDeviceStatus(popcode, deviceId);
                logger.log(tag, "Device Status player is online: $playerIsOnline");
                if(!playerIsOnline){
                    delay(6000)
                }
            }

            // popcodeExpired takes precedence: if set, only popcodeExpiredLive is raised and
            // deviceOnline is forced false, leaving deviceStatusReady and deviceOffline untouched.
            withContext(Dispatchers.Main) {
                analytics.logEvent("Provision", listOf(Pair("DeviceStatusOnline", playerIsOnline.toString())))
                logger.log(tag, "Provision completed")
                if(popcodeExpired){
                    logger.log(tag, "Popcode expired")
                    popcodeExpiredLive.value = true
                    deviceOnline.value = false
                }
                else {
                    logger.log(tag, "Device is online: $playerIsOnline");
                    deviceOnline.value = playerIsOnline
                    if(!playerIsOnline){
                        logger.log(tag, "Device not online")
                        errorCode = "DNON"

                    }
                    // These two flags are always opposite, so exactly one of them is true after a
                    // run that does not take the expired branch.
                    deviceStatusReady.value = playerIsOnline
                    deviceOffline.value = !playerIsOnline
                }
            }
        }
    }
}
