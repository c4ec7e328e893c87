package app.beamer;

import com.torvovik.yoto.datamodels.BeamerResponse;

import app.network2.ApiClientFactory;

import coroutines.context.d_2;

import xj.o_2;

public final class BeamerClient {

    private final BeamerApi api;

    public BeamerClient(ApiClientFactory clientProvider) {
        o_2.f(clientProvider, "clientProvider");

        // The API instance is built once here, and every fetch reuses it.
        api = clientProvider.getClient().b(BeamerApi.class);
    }

    /**
     * The caller's continuation is passed through unchanged.
     */
    public final Object fetch(String url, d_2<? super BeamerResponse> continuation) {
        return api.fetch(url).a0(continuation);
    }

}
