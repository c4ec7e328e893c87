package app.network2;

import android.content.Context;

import app.analytics.Logger2;

import ap.a_2;

import kj.i_2;

import rm.l_2;

import zm.b0_2;
import zm.d0_2;
import zm.w_2;

/**
 * Every client in ApiClientFactory lists this interceptor last.
 */
public final class ResponseInterceptor implements w_2 {
    private final Logger2 logger;
    private final Context context;
    private final String tag;
    private final i_2 sessionClearerLazy;

    public ResponseInterceptor(Logger2 logger, Context context) {
        this.logger = logger;
        this.context = context;
        this.tag = "ResponseInterceptor";
        this.sessionClearerLazy = a_2.e(SessionClearer.class, null, null, 6, null);
    }

    private final SessionClearer getSessionClearer() {
        return (SessionClearer) sessionClearerLazy.getValue();
    }

    @Override
    public d0_2 a(w_2.a_2 chain) {
        b0_2 request = chain.s();
        d0_2 response = chain.a(request);
        // Comparing the text with "200" logs every other status, including 204.
        if (!String.valueOf(response.e()).equals("200")) {
            this.logger.log(this.tag, "Response status code: " + response.e());
        }
        // Logs the first part of the body of SSID responses
        if (l_2.F(request.k().toString(), "ssids", true)) {
            this.logger.log(this.tag, response.p(2000L).f());
        }
        // A 403 asks for a token refresh
        if (response.e() == 403) {
            this.logger.log(this.tag, "Refresh token request: 403");
            getSessionClearer().clearSession(this.context);
            this.logger.log(this.tag, "Token refresh requested: 403");
        }
        return response;
    }
}
