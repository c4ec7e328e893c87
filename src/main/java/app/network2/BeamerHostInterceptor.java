package app.network2;

import java.io.IOException;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class BeamerHostInterceptor implements Interceptor {
    private final String baseUrl;

    public BeamerHostInterceptor() {
        this.baseUrl = "https://api.getbeamer.com";
    }

    /** The news feed host in use: the setting app.env.Beamer (a stand-in on this machine), else the service's own. */
    private final String readBaseUrl() {
        return System.getProperty("app.env.Beamer", baseUrl);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String readBaseUrl = readBaseUrl();
        // Strip the base URL from the request URL and rebuild it on the current base URL
        String path = StringsKt.replace(request.url().toString(), this.baseUrl, "", false);
        // Without the setting readBaseUrl returns baseUrl, and the rebuilt URL equals the original.
        HttpUrl url = HttpUrl.parse(readBaseUrl + path);
        if (url != null) {
            return chain.proceed(request.newBuilder().url(url).build());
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
