package playlog.api;

import app.network2.ApiClientFactory;

import com.torvovik.yoto.datamodels.PlayLogRequest;

import coroutines.context.d_2;

import xj.o_2;

import zm.e0_2;

public final class PlayLogRepository {
    private final PlayLogApi api;

    public PlayLogRepository(ApiClientFactory clientProvider) {
        o_2.f(clientProvider, "clientProvider");
        // The API object is created once here and reused for every logPlay call.
        this.api = clientProvider.getServerRetrofit().b(PlayLogApi.class);
    }

    /**
     * Kotlin suspend form: the continuation is the last parameter, so callers invoke this from a
     * coroutine.
     */
    public final Object logPlay(PlayLogRequest request, d_2<? super e0_2> continuation) {
        return api.postPlayLog(request).a0(continuation);
    }
}
