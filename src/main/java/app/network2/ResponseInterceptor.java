/*
 * Passes each request on, then inspects the response: logs non-200 codes, logs up to 2000 bytes of
 * bodies whose URL contains "ssids" in any case, and on a 403 clears the session through a lazily
 * resolved SessionClearer before returning the response unchanged.
 */
package app.network2;

import java.io.IOException;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import org.koin.java.KoinJavaComponent;
import android.content.Context;

import app.analytics.Logger2;

public final class ResponseInterceptor implements Interceptor {
    private final Logger2 logger;
    private final Context context;
    private final String tag;
    private final Lazy sessionClearerLazy;

    public ResponseInterceptor(Logger2 logger, Context context) {
        this.logger = logger;
        this.context = context;
        this.tag = "ResponseInterceptor";
        // inject resolves SessionClearer from Koin only on the first getValue, so no instance is
        // needed at construction and the lookup happens on the first 403.
        this.sessionClearerLazy = KoinJavaComponent.inject(SessionClearer.class);
    }

    private final SessionClearer getSessionClearer() {
        return (SessionClearer) sessionClearerLazy.getValue();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Comparing text means every other code, including 201 and 204, is logged.
        if (!String.valueOf(response.code()).equals("200")) {
            this.logger.log(this.tag, "Response status code: " + response.code());
        }
        // Logs the first part of the body of SSID responses
        if (StringsKt.contains(request.url().toString(), "ssids", true)) {
            // peekBody copies at most 2000 bytes without consuming the body, so the caller can
            // still read the full response.
            this.logger.log(this.tag, response.peekBody(2000L).string());
        }
        // A 403 asks for a token refresh
        if (response.code() == 403) {
            this.logger.log(this.tag, "Refresh token request: 403");
            // The response is still returned to the caller after the session is cleared.
            getSessionClearer().clearSession(this.context);
            this.logger.log(this.tag, "Token refresh requested: 403");
        }
        return response;
    }
}
