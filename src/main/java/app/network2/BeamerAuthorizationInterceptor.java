package app.network2;

import zm.b0_2;
import zm.d0_2;
import zm.w_2;

/**
 * Sends the fixed key from getApiKey as the Beamer-Api-Key header. An empty key sends none.
 */
public final class BeamerAuthorizationInterceptor implements w_2 {

    private final String getApiKey() {
        return "BEAMER_API_KEY_PLACEHOLDER";
    }

    @Override
    public d0_2 a(w_2.a_2 chain) {
        String apiKey = getApiKey();
        b0_2.a_2 requestBuilder = chain.s().i();
        if (apiKey.length() > 0) {
            requestBuilder.a("Beamer-Api-Key", apiKey);
        }
        return chain.a(requestBuilder.b());
    }
}
