/*
 * Retrofit declaration of device commands. In each method, the {deviceId} path segment is filled
 * from the deviceId argument, and the method returns a Deferred that DeviceCommandRepository
 * awaits inside a coroutine.
 */
package app.player;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import com.torvovik.yoto.datamodels.PlayerCommandRequest;






public interface DeviceCommandApi {

	@POST("device-v2/{deviceId}/command/card-play")
	Deferred<ResponseBody> playCard(
			@Path("deviceId") String deviceId,
			@Body PlayerCommandRequest request
	);

	/**
	 * Wrapped in Response so the status code stays readable; a non-2xx reply does not fail the
	 * Deferred on its own.
	 */
	@DELETE("user/family/mine/device/{deviceId}")
	Deferred<Response<Unit>> removeDevice(
			@Path("deviceId") String deviceId
	);

	/**
	 * Same method, path and body type as playCard.
	 */
	@POST("device-v2/{deviceId}/command/card-play")
	Deferred<ResponseBody> playCardAlt(
			@Path("deviceId") String deviceId,
			@Body PlayerCommandRequest request
	);

	@POST("device-v2/{deviceId}/command/status")
	Deferred<ResponseBody> sendStatusCommand(
			@Path("deviceId") String deviceId,
			@Body RequestBody body
	);
}
