package storage

import app.network2.ApiClientFactory
import com.torvovik.yoto.datamodels.AggregatedDeviceResponse
import com.torvovik.yoto.datamodels.PlayCardRequest
import com.torvovik.yoto.datamodels.SleepTimerRequest
import com.torvovik.yoto.datamodels.VolumeRequest
import responses.EmptyResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The family's players and the commands sent to one of them, on the server API. The method
 * names are the ones DeviceLocalService calls; what each command does follows its callers
 * (pause, resume, stop, volume, sleep timer, button test).
 */
class StorageService(clientProvider: ApiClientFactory) {

    private interface DeviceApi {
        @GET("device-v2/devices/mine")
        suspend fun getMyDevices(): AggregatedDeviceResponse

        @POST("device-v2/{deviceId}/command/card-play")
        suspend fun playCard(@Path("deviceId") deviceId: String, @Body request: PlayCardRequest): EmptyResponse

        @POST("device-v2/{deviceId}/command/card-pause")
        suspend fun pause(@Path("deviceId") deviceId: String): EmptyResponse

        @POST("device-v2/{deviceId}/command/card-resume")
        suspend fun resume(@Path("deviceId") deviceId: String): EmptyResponse

        @POST("device-v2/{deviceId}/command/card-stop")
        suspend fun stop(@Path("deviceId") deviceId: String): EmptyResponse

        @POST("device-v2/{deviceId}/command/volume")
        suspend fun volume(@Path("deviceId") deviceId: String, @Body request: VolumeRequest): EmptyResponse

        @POST("device-v2/{deviceId}/command/sleep-timer")
        suspend fun sleepTimer(@Path("deviceId") deviceId: String, @Body request: SleepTimerRequest): EmptyResponse

        @POST("device-v2/{deviceId}/command/button-test")
        suspend fun buttonTest(@Path("deviceId") deviceId: String): EmptyResponse
    }

    private val api = clientProvider.getServerRetrofit().create(DeviceApi::class.java)

    suspend fun fetchAggregatedDevices(): AggregatedDeviceResponse = api.getMyDevices()

    /** Pauses the player. */
    suspend fun playCard(deviceId: String): EmptyResponse = api.pause(deviceId)

    /** Plays a card URI on the player, from the chapter, track and second given. */
    suspend fun playCardWithOptions(
        deviceId: String,
        uri: String,
        chapterKey: String?,
        trackKey: String?,
        secondsIn: Int,
        cutOff: Int?
    ): EmptyResponse = api.playCard(deviceId, PlayCardRequest(uri, chapterKey, trackKey, secondsIn, cutOff))

    /** Resumes the player. */
    suspend fun playSingle(deviceId: String): EmptyResponse = api.resume(deviceId)

    /** Sets the player's sleep timer, in seconds. */
    suspend fun fetchDeviceStatus(deviceId: String, seconds: Int): EmptyResponse =
        api.sleepTimer(deviceId, SleepTimerRequest(seconds))

    /** Starts the player's button test. */
    suspend fun fetchDeviceInfo(deviceId: String): EmptyResponse = api.buttonTest(deviceId)

    /** Stops the player. */
    suspend fun fetchDeviceSettings(deviceId: String): EmptyResponse = api.stop(deviceId)

    /** Sets the player's volume. */
    suspend fun fetchDeviceState(deviceId: String, volume: Int): EmptyResponse =
        api.volume(deviceId, VolumeRequest(volume))
}
