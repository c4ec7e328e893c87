/*
 * Adds an API key header to each request on the client that includes it, taking the key from
 * getApiKey on every call and skipping the header when the key is empty.
 */
package app.network2;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class BeamerAuthorizationInterceptor implements Interceptor {

    private final String getApiKey() {
        return "BEAMER_API_KEY_PLACEHOLDER";
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String apiKey = getApiKey();
        Request.Builder requestBuilder = chain.request().newBuilder();
        if (apiKey.length() > 0) {
            requestBuilder.addHeader("Beamer-Api-Key", apiKey);
        }
        return chain.proceed(requestBuilder.build());
    }
}
