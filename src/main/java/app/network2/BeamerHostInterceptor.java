package app.network2;

import rm.l_2;

import zm.b0_2;
import zm.d0_2;
import zm.v_2;
import zm.w_2;

public final class BeamerHostInterceptor implements w_2 {
    private final String baseUrl;

    public BeamerHostInterceptor() {
        this.baseUrl = "https://api.getbeamer.com";
    }

    private final String readBaseUrl() {
        return baseUrl;
    }

    @Override
    public d0_2 a(w_2.a_2 chain) {
        b0_2 request = chain.s();
        String readBaseUrl = readBaseUrl();
        // Strip the base URL from the request URL and rebuild it on the current base URL
        String path = l_2.y(request.k().toString(), this.baseUrl, "", false, 4, null);
        // Because baseUrl and readBaseUrl return the same value, the rebuilt URL normally equals
        // the original.
        v_2 url = v_2.l.f(readBaseUrl + path);
        if (url != null) {
            return chain.a(request.i().l(url).b());
        }
        // The request is not sent when this URL fails to parse.
        throw new IllegalStateException("HostInterceptor baseUrl couldn't be parsed. Check Url settings are correct.");
    }

    /**
     * ApiClientFactory uses this as the Beamer retrofit base URL.
     */
    public final String getBaseUrl() {
        return baseUrl;
    }
}
