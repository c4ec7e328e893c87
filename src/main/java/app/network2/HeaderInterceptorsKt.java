package app.network2;

import app.device.UserPreferences;

import zm.d0_2;
import zm.w_2;

public final class HeaderInterceptorsKt {
    /**
     * In ApiClientFactory only the Beamer client uses this. It accepts any type, where device
     * headers ask for JSON.
     */
    public static final w_2 createJsonInterceptor() {
        return chain -> addJsonHeaders(chain);
    }

    private static final d0_2 addJsonHeaders(w_2.a_2 chain) {
        return chain.a(chain.s().i().a("Accept", "*/*").a("Content-Type", "application/json").b());
    }

    /**
     * deviceInfo is read on each request, so changed values apply to the next call.
     */
    public static final w_2 createDeviceInterceptor(UserPreferences deviceInfo) {
        return chain -> addDeviceHeaders(deviceInfo, chain);
    }

    private static final d0_2 addDeviceHeaders(UserPreferences deviceInfo, w_2.a_2 chain) {
        return chain.a(chain.s().i().a("Accept", "application/json").a("Content-Type", "application/json").a("User-Agent", deviceInfo.getDeviceId()).a("X-Yoto-App-Version", deviceInfo.getUserId()).a("X-Yoto-AppIsAlpha", String.valueOf(deviceInfo.isCrashReportingEnabled())).b());
    }
}
