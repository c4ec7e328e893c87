/*
 * Wraps a Retrofit-generated FamilyService so coroutine callers can suspend on family,
 * notification-preference and device-setup requests. The constructor builds the service once from
 * the factory's server Retrofit instance. Each method forwards to the matching service call and
 * awaits its Deferred with the caller's continuation. It returns either the response or a
 * suspension marker, following the suspend-function calling convention.
 */
package api.family;

import com.torvovik.yoto.datamodels.DeviceFamilyResponse;
import com.torvovik.yoto.datamodels.JoinFamilyRequest;
import com.torvovik.yoto.datamodels.JoinFamilyResponse;
import com.torvovik.yoto.datamodels.PreferencesResponse;
import com.torvovik.yoto.datamodels.SubscribeRequest;

import app.network2.ApiClientFactory;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class FamilyApiClient {
    private final FamilyService service;
    private final MediaType jsonMediaType;

    public FamilyApiClient(ApiClientFactory clientProvider) {
        Intrinsics.checkNotNullParameter(clientProvider, "clientProvider");
        // Built once and used only by restartDeviceSetup to label its empty JSON body.
        this.jsonMediaType = MediaType.Companion.get("application/json; charset=utf-8");
        Object serviceInstance = clientProvider.getServerRetrofit().create(FamilyService.class);
        this.service = (FamilyService) serviceInstance;
    }

    public final Object getDeviceFamily(String code, String deviceId, Continuation<? super DeviceFamilyResponse> continuation) {
        return this.service.getDeviceFamily(code, deviceId).await(continuation);
    }

    public final Object getPreferences(Continuation<? super PreferencesResponse> continuation) {
        return this.service.getPreferences().await(continuation);
    }

    public final Object joinFamily(JoinFamilyRequest request, Continuation<? super JoinFamilyResponse> continuation) {
        return this.service.joinFamily(request).await(continuation);
    }

    public final Object restartDeviceSetup(String deviceId, Continuation<? super ResponseBody> continuation) {
        // The endpoint is declared with a @Body, so a literal "{}" JSON object is sent rather than
        // no body.
        return this.service.restartDeviceSetup(deviceId, RequestBody.Companion.create("{}", this.jsonMediaType)).await(continuation);
    }

    public final Object updatePreferences(SubscribeRequest request, Continuation<? super ResponseBody> continuation) {
        return this.service.updatePreferences(request).await(continuation);
    }
}
