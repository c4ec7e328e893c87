/*
 * Factory methods returning lambda interceptors that append headers: one adds fixed content
 * headers, the other also adds identity headers read from UserPreferences.
 */
package app.network2;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import app.device.UserPreferences;

public final class HeaderInterceptorsKt {
    public static final Interceptor createJsonInterceptor() {
        return chain -> addJsonHeaders(chain);
    }

    private static final Response addJsonHeaders(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().addHeader("Accept", "*/*").addHeader("Content-Type", "application/json").build());
    }

    public static final Interceptor createDeviceInterceptor(UserPreferences deviceInfo) {
        return chain -> addDeviceHeaders(deviceInfo, chain);
    }

    private static final Response addDeviceHeaders(UserPreferences deviceInfo, Interceptor.Chain chain) throws IOException {
        // deviceInfo values are read on each request, not captured when the interceptor is
        // created; the boolean from isCrashReportingEnabled is sent as the text "true" or "false".
        return chain.proceed(chain.request().newBuilder().addHeader("Accept", "application/json").addHeader("Content-Type", "application/json").addHeader("User-Agent", deviceInfo.getUserAgent()).addHeader("X-Yoto-App-Version", deviceInfo.getAppVersion()).addHeader("X-Yoto-AppIsAlpha", String.valueOf(deviceInfo.isCrashReportingEnabled())).build());
    }
}
