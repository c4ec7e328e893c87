package setup

import app.network2.ApiClientFactory
import com.torvovik.yoto.datamodels.DeviceStatusResponse
import com.torvovik.yoto.datamodels.SSIDs
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Player setup calls: the networks the player sees (device host) and whether the player with this
 * pop code has come online (server). Errors reach the caller as retrofit2.HttpException.
 */
class SetupApiService(apiClientFactory: ApiClientFactory) {

    private interface DeviceHostApi {
        @GET("ssids")
        suspend fun getSsids(): SSIDs
    }

    private interface ServerApi {
        @GET("device-v2/popCode/status")
        suspend fun getDeviceStatus(@Query("popCode") popCode: String, @Query("deviceId") deviceId: String): DeviceStatusResponse
    }

    private val deviceHostApi = apiClientFactory.deviceHostRetrofit.create(DeviceHostApi::class.java)
    private val serverApi = apiClientFactory.serverRetrofit.create(ServerApi::class.java)

    suspend fun getSsids(): SSIDs = deviceHostApi.getSsids()

    suspend fun getDeviceStatus(popCode: String, deviceId: String): DeviceStatusResponse =
        serverApi.getDeviceStatus(popCode, deviceId)
}
