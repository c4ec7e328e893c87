/*
 * Wraps BeamerApi for coroutine callers. The constructor builds the API from the factory's Beamer
 * Retrofit instance, and fetch suspends on the Deferred that the API returns.
 */
package app.beamer;

import kotlin.jvm.internal.Intrinsics;
import com.torvovik.yoto.datamodels.BeamerResponse;

import app.network2.ApiClientFactory;

import kotlin.coroutines.Continuation;


public final class BeamerClient {

    private final BeamerApi api;

    public BeamerClient(ApiClientFactory clientProvider) {
        Intrinsics.checkNotNullParameter(clientProvider, "clientProvider");

        api = clientProvider.getBeamerRetrofit().create(BeamerApi.class);
    }

    public final Object fetch(String url, Continuation<? super BeamerResponse> continuation) {
        // Returns either the response or the coroutine suspension marker, which is why the result
        // is typed Object.
        return api.fetch(url).await(continuation);
    }

}
