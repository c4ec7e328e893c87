/*
 * Sends play-log requests through a PlayLogApi built from the server Retrofit instance.
 */
package playlog.api;

import app.network2.ApiClientFactory;

import com.torvovik.yoto.datamodels.PlayLogRequest;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class PlayLogRepository {
    private final PlayLogApi api;

    public PlayLogRepository(ApiClientFactory clientProvider) {
        Intrinsics.checkNotNullParameter(clientProvider, "clientProvider");
        // Retrofit's create builds an implementation of PlayLogApi that sends HTTP calls through
        // the server Retrofit instance.
        this.api = clientProvider.getServerRetrofit().create(PlayLogApi.class);
    }

    public final Object logPlay(PlayLogRequest request, Continuation<? super ResponseBody> continuation) {
        // await suspends the caller until the Deferred completes, then returns the response body
        // or throws its failure.
        return api.postPlayLog(request).await(continuation);
    }
}
