package app.player;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import com.torvovik.yoto.datamodels.PlayerCommandRequest;

import app.network2.ApiClientFactory;


import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.IntrinsicsKt;



/**
 * Thin wrapper: each method builds the request body and awaits one call on the generated API.
 */
public final class DeviceCommandRepository {

	private final DeviceCommandApi api;
	private final MediaType jsonMediaType;

	public DeviceCommandRepository(ApiClientFactory clientProvider) {
		Intrinsics.checkNotNullParameter(clientProvider, "clientProvider");
		this.api = clientProvider.getServerRetrofit().create(DeviceCommandApi.class);
		// Parsed once here and reused for every status command body.
		this.jsonMediaType = MediaType.get("application/json; charset=utf-8");
	}

	public final Object playCard(String deviceId, String cardId, Continuation<? super ResponseBody> continuation) {
		return api.playCard(deviceId, new PlayerCommandRequest(cardId)).await(continuation);
	}

	public final Object playCardAlt(String deviceId, String cardId, Continuation<? super ResponseBody> continuation) {
		return api.playCardAlt(deviceId, new PlayerCommandRequest(cardId)).await(continuation);
	}

	/**
	 * The caller gets Unit on completion, never the response body.
	 * A refused removal (status outside 2xx) reaches it as an HttpException.
	 */
	public final Object removeDevice(String deviceId, Continuation<? super Unit> continuation) {
		Object result = api.removeDevice(deviceId).await(new Continuation<Response<Unit>>() {
			public CoroutineContext getContext() {
				return continuation.getContext();
			}

			public void resumeWith(Object response) {
				continuation.resumeWith(checkRemoval(response));
			}
		});
		// The response is checked for its status, then discarded; only the suspension marker is passed on.
		ResultKt.throwOnFailure(checkRemoval(result));
		return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
	}

	/**
	 * A response with a status outside 2xx becomes a failed result carrying an HttpException.
	 */
	private static Object checkRemoval(Object result) {
		return result instanceof Response && !((Response<?>) result).isSuccessful()
				? ResultKt.createFailure(new HttpException((Response<?>) result)) : result;
	}

	public final Object sendStatusCommand(String deviceId, Continuation<? super ResponseBody> continuation) {
		// Sends an empty JSON object, "{}", labelled as UTF-8 JSON.
		return api.sendStatusCommand(deviceId, RequestBody.create("{}", jsonMediaType)).await(continuation);
	}
}
