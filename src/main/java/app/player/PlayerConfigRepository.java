package app.player;

import com.torvovik.yoto.datamodels.PlayerAlarmRequest;
import com.torvovik.yoto.datamodels.AlnoRioResponse;
import com.torvovik.yoto.datamodels.PlayerRepeatAllRequest;
import com.torvovik.yoto.datamodels.PlayerStatusResponse;

import app.network2.ApiClientFactory;

import coroutines.context.Continuation;

import xj.Intrinsics;

import zm.e0_2;

/**
 * Maps the caller's deviceId onto the playerId path parameter of each config call.
 */
public final class PlayerConfigRepository {

	private final PlayerConfigApi api;

	public PlayerConfigRepository(ApiClientFactory clientProvider) {
		Intrinsics.f(clientProvider, "clientProvider");
		this.api = clientProvider.getRetrofit().b(PlayerConfigApi.class);
	}

	public final Object fetchDownloads(String deviceId, Continuation<? super AlnoRioResponse> continuation) {
		return api.getDownloads(deviceId).a0(continuation);
	}

	/**
	 * The deviceId argument fills the {playerId} segment.
	 */
	public final Object fetchConfig(String deviceId, Continuation<? super PlayerStatusResponse> continuation) {
		return api.getConfig(deviceId).a0(continuation);
	}

	public final Object updateAlarm(String deviceId, PlayerAlarmRequest request, Continuation<? super e0_2> continuation) {
		return api.updateAlarm(deviceId, request).a0(continuation);
	}

	/**
	 * Takes the whole status response but sends only its settings part.
	 */
	public final Object updateSettings(String deviceId, PlayerStatusResponse settings, Continuation<? super e0_2> continuation) {
		return api.updateSettings(deviceId, settings.getSettings()).a0(continuation);
	}

	public final Object updateRepeatAll(String deviceId, PlayerRepeatAllRequest request, Continuation<? super e0_2> continuation) {
		return api.updateRepeatAll(deviceId, request).a0(continuation);
	}
}
