package app.player;

import com.torvovik.yoto.datamodels.PlayerCommandRequest;

import app.network2.ApiClientFactory;

import kj.Unit;

import coroutines.context.Continuation;

import coroutines.intrinsics.b_2;

import xj.Intrinsics;

import zm.c0_2;
import zm.e0_2;
import zm.x_2;

/**
 * Thin wrapper: each method builds the request body and awaits one call on the generated API.
 */
public final class DeviceCommandRepository {

	private final DeviceCommandApi api;
	private final x_2 jsonMediaType;

	public DeviceCommandRepository(ApiClientFactory clientProvider) {
		Intrinsics.f(clientProvider, "clientProvider");
		this.api = clientProvider.getRetrofit().b(DeviceCommandApi.class);
		// Parsed once here and reused for every status command body.
		this.jsonMediaType = x_2.g.b("application/json; charset=utf-8");
	}

	public final Object playCard(String deviceId, String cardId, Continuation<? super e0_2> continuation) {
		return api.playCard(deviceId, new PlayerCommandRequest(cardId)).a0(continuation);
	}

	public final Object playCardAlt(String deviceId, String cardId, Continuation<? super e0_2> continuation) {
		return api.playCardAlt(deviceId, new PlayerCommandRequest(cardId)).a0(continuation);
	}

	/**
	 * The caller gets Unit on completion, never the response body.
	 */
	public final Object removeDevice(String deviceId, Continuation<? super Unit> continuation) {
		Object result = api.removeDevice(deviceId).a0(continuation);
		// The response itself is discarded; only the suspension marker is passed on.
		return result == b_2.c() ? result : Unit.a;
	}

	public final Object sendStatusCommand(String deviceId, Continuation<? super e0_2> continuation) {
		// Sends an empty JSON object, "{}", labelled as UTF-8 JSON.
		return api.sendStatusCommand(deviceId, c0_2.a.a("{}", jsonMediaType)).a0(continuation);
	}
}
