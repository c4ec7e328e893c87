/*
 * Suspending wrappers over PlayerConfigApi for Kotlin coroutines. Each method starts the request
 * and awaits its Deferred with the caller's continuation, returning either the result or the
 * coroutine suspension marker, as compiled suspend functions do. The API is built once in the
 * constructor from the server Retrofit instance and shared by every call. A failed request is
 * rethrown by await.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import com.torvovik.yoto.datamodels.PlayerAlarmRequest;
import com.torvovik.yoto.datamodels.DownloadsResponse;
import com.torvovik.yoto.datamodels.PlayerRepeatAllRequest;
import com.torvovik.yoto.datamodels.PlayerStatusResponse;

import app.network2.ApiClientFactory;

import kotlin.coroutines.Continuation;



public final class PlayerConfigRepository {

	private final PlayerConfigApi api;

	public PlayerConfigRepository(ApiClientFactory clientProvider) {
		Intrinsics.checkNotNullParameter(clientProvider, "clientProvider");
		this.api = clientProvider.getServerRetrofit().create(PlayerConfigApi.class);
	}

	public final Object fetchDownloads(String deviceId, Continuation<? super DownloadsResponse> continuation) {
		return api.getDownloads(deviceId).await(continuation);
	}

	public final Object fetchConfig(String deviceId, Continuation<? super PlayerStatusResponse> continuation) {
		return api.getConfig(deviceId).await(continuation);
	}

	public final Object updateAlarm(String deviceId, PlayerAlarmRequest request, Continuation<? super ResponseBody> continuation) {
		return api.updateAlarm(deviceId, request).await(continuation);
	}

	/**
	 * Only settings.getInfo() is sent as the body, so fields of the status response outside that
	 * info object are not written.
	 */
	public final Object updateSettings(String deviceId, PlayerStatusResponse settings, Continuation<? super ResponseBody> continuation) {
		return api.updateSettings(deviceId, settings.getInfo()).await(continuation);
	}

	public final Object updateRepeatAll(String deviceId, PlayerRepeatAllRequest request, Continuation<? super ResponseBody> continuation) {
		return api.updateRepeatAll(deviceId, request).await(continuation);
	}
}
