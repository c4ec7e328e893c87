/*
 * Retrofit endpoints for a player's server-side state: reading its download sync list and its
 * config, and writing parts of that config. The three PUT methods target the same config URL and
 * differ only in the body type, so which fields reach the server depends on how each request class
 * is serialized. PlayerConfigRepository creates this interface and awaits each Deferred.
 */
package app.player;

import kotlinx.coroutines.Deferred;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import com.torvovik.yoto.datamodels.PlayerAlarmRequest;
import com.torvovik.yoto.datamodels.DownloadsResponse;
import com.torvovik.yoto.datamodels.PlayerRepeatAllRequest;
import com.torvovik.yoto.datamodels.PlayerSettingsInfo;
import com.torvovik.yoto.datamodels.PlayerStatusResponse;




public interface PlayerConfigApi {

	@GET("sync/downloads")
	Deferred<DownloadsResponse> getDownloads(@Query("deviceId") String deviceId);
	@GET("device-v2/{playerId}/config")
	Deferred<PlayerStatusResponse> getConfig(@Path("playerId") String playerId);
	@PUT("device-v2/{playerId}/config")
	Deferred<ResponseBody> updateAlarm(@Path("playerId") String playerId, @Body PlayerAlarmRequest request);
	@PUT("device-v2/{playerId}/config")
	Deferred<ResponseBody> updateSettings(@Path("playerId") String playerId, @Body PlayerSettingsInfo settings);
	@PUT("device-v2/{playerId}/config")
	Deferred<ResponseBody> updateRepeatAll(@Path("playerId") String playerId, @Body PlayerRepeatAllRequest request);
}
