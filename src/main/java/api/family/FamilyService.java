/*
 * Declares five HTTP endpoints for Retrofit to implement. Each returns a kotlinx Deferred, so the
 * Retrofit instance that creates it needs a call adapter that produces Deferred. FamilyApiClient
 * awaits each one.
 */
package api.family;

import com.torvovik.yoto.datamodels.DeviceFamilyResponse;
import com.torvovik.yoto.datamodels.JoinFamilyRequest;
import com.torvovik.yoto.datamodels.JoinFamilyResponse;
import com.torvovik.yoto.datamodels.PreferencesResponse;
import com.torvovik.yoto.datamodels.SubscribeRequest;

import kotlinx.coroutines.Deferred;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FamilyService {
    /**
     * Same path as joinFamily: GET reads the family by query parameters, and POST sends a JSON
     * body.
     */
    @GET("device-v2/popCode/family")
    Deferred<DeviceFamilyResponse> getDeviceFamily(@Query("popCode") String popCode, @Query("deviceId") String deviceId);

    @GET("notification/preferences")
    Deferred<PreferencesResponse> getPreferences();

    @POST("device-v2/popCode/family")
    Deferred<JoinFamilyResponse> joinFamily(@Body JoinFamilyRequest joinFamilyRequest);

    /**
     * The deviceId argument is substituted into the {deviceId} path segment.
     */
    @POST("device-v2/{deviceId}/command/restart-setup-done")
    Deferred<ResponseBody> restartDeviceSetup(@Path("deviceId") String deviceId, @Body RequestBody body);

    @PUT("notification/preferences")
    Deferred<ResponseBody> updatePreferences(@Body SubscribeRequest subscribeRequest);
}
