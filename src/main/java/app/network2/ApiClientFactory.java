package app.network2;

import app.device.UserPreferences;

import com.torvovik.yoto.network.DateTimeAdapter;

import ip.u_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lj.r_2;

import rf.s_2;

import zm.w_2;
import zm.z_2;

/**
 * Builds one client per backend and one retrofit per client. Each client differs in its header,
 * token and host interceptors and in its wait settings.
 */
public final class ApiClientFactory {
    private final AuthorizationInterceptor authorizationInterceptor;
    private final ButterCmsHostInterceptor cmsHostInterceptor;
    private final DebugHostInterceptor authHostInterceptor;
    private final DebugLocalHostInterceptor serverHostInterceptor;
    private final MockHostInterceptor deviceHostInterceptor;
    private final BeamerHostInterceptor beamerHostInterceptor;
    private final BeamerAuthorizationInterceptor beamerAuthorizationInterceptor;
    private final UserPreferences deviceInfo;
    private final ResponseInterceptor responseInterceptor;

    private final z_2 serverClient;
    private final z_2 longTimeoutClient;
    private final z_2 deviceClient;
    private final z_2 cmsClient;
    private final z_2 deviceHostClient;
    private final z_2 beamerClient;
    private final z_2 authClient;

    private final u_2 serverRetrofit;
    private final u_2 longTimeoutRetrofit;
    private final u_2 cmsRetrofit;
    private final u_2 deviceHostRetrofit;
    private final u_2 beamerRetrofit;
    private final u_2 authRetrofit;

    public ApiClientFactory(AuthorizationInterceptor authorizationInterceptor, DebugLocalHostInterceptor serverHostInterceptor, ButterCmsHostInterceptor cmsHostInterceptor, DebugHostInterceptor authHostInterceptor, MockHostInterceptor deviceHostInterceptor, BeamerHostInterceptor beamerHostInterceptor, ResponseInterceptor responseInterceptor, BeamerAuthorizationInterceptor beamerAuthorizationInterceptor, UserPreferences deviceInfo) {
        this.authorizationInterceptor = authorizationInterceptor;
        this.serverHostInterceptor = serverHostInterceptor;
        this.cmsHostInterceptor = cmsHostInterceptor;
        this.authHostInterceptor = authHostInterceptor;
        this.deviceHostInterceptor = deviceHostInterceptor;
        this.beamerHostInterceptor = beamerHostInterceptor;
        this.responseInterceptor = responseInterceptor;
        this.beamerAuthorizationInterceptor = beamerAuthorizationInterceptor;
        this.deviceInfo = deviceInfo;
        // Clients must be built before retrofits, because each create*Retrofit reads a client
        // field. Reordering would hand a null client to the builder.
        this.serverClient = createServerClient();
        this.longTimeoutClient = createLongTimeoutClient();
        this.deviceClient = createDeviceClient();
        this.cmsClient = createCmsClient();
        this.deviceHostClient = createDeviceHostClient();
        this.beamerClient = createBeamerClient();
        this.authClient = createAuthClient();
        this.serverRetrofit = createServerRetrofit();
        this.longTimeoutRetrofit = createLongTimeoutRetrofit();
        this.cmsRetrofit = createCmsRetrofit();
        this.deviceHostRetrofit = createDeviceHostRetrofit();
        this.beamerRetrofit = createBeamerRetrofit();
        this.authRetrofit = createAuthRetrofit();
    }

    private final u_2 createAuthRetrofit() {
        s_2.b_2 builder = new s_2.b_2();
        builder.c(new tf.b_2());
        // The auth retrofit has no DateTimeAdapter registered, unlike the server and long-timeout
        // ones.
        return new u_2.b_2().b(jp.a_2.f(builder.d())).a(pf.a_2.a.a()).g(this.authClient).c(this.authHostInterceptor.getBaseUrl()).e();
    }

    private final u_2 createBeamerRetrofit() {
        s_2.b_2 builder = new s_2.b_2();
        builder.c(new tf.b_2());
        return new u_2.b_2().b(jp.a_2.f(builder.d())).a(pf.a_2.a.a()).g(this.beamerClient).c(this.beamerHostInterceptor.getBaseUrl()).e();
    }

    private final u_2 createCmsRetrofit() {
        s_2.b_2 builder = new s_2.b_2();
        builder.c(new tf.b_2());
        return new u_2.b_2().b(jp.a_2.f(builder.d())).a(pf.a_2.a.a()).g(this.cmsClient).c(this.cmsHostInterceptor.getBaseUrl()).e();
    }

    private final u_2 createDeviceHostRetrofit() {
        s_2.b_2 builder = new s_2.b_2();
        builder.c(new tf.b_2());
        return new u_2.b_2().b(jp.a_2.f(builder.d())).a(pf.a_2.a.a()).g(this.deviceHostClient).c(this.deviceHostInterceptor.getBaseUrl()).e();
    }

    private final u_2 createLongTimeoutRetrofit() {
        s_2.b_2 builder = new s_2.b_2();
        // Only the server, long-timeout and createRetrofit builders register DateTimeAdapter for
        // cp.j_2.
        builder.a(cp.j_2.class, new DateTimeAdapter().f());
        builder.c(new tf.b_2());
        // Shares the server host interceptor's base URL with serverRetrofit and differs only in
        // its client.
        return new u_2.b_2().b(jp.a_2.f(builder.d())).a(pf.a_2.a.a()).g(this.longTimeoutClient).c(this.serverHostInterceptor.getBaseUrl()).e();
    }

    private final u_2 createServerRetrofit() {
        s_2.b_2 builder = new s_2.b_2();
        builder.a(cp.j_2.class, new DateTimeAdapter().f());
        builder.c(new tf.b_2());
        return new u_2.b_2().b(jp.a_2.f(builder.d())).a(pf.a_2.a.a()).g(this.serverClient).c(this.serverHostInterceptor.getBaseUrl()).e();
    }

    private final z_2 createAuthClient() {
        // Auth calls carry device headers and the bearer token. Every client ends its list with
        // responseInterceptor, so a 403 from any backend clears the session.
        w_2[] interceptors = {HeaderInterceptorsKt.createDeviceInterceptor(this.deviceInfo), this.authorizationInterceptor, this.authHostInterceptor, this.responseInterceptor};
        z_2.a_2 builder = new z_2.a_2().c(20L, TimeUnit.SECONDS).I(20L, TimeUnit.SECONDS);
        List interceptorList = r_2.m(interceptors);
        builder.H().addAll(interceptorList);
        return builder.a();
    }

    private final z_2 createBeamerClient() {
        // Beamer gets JSON headers and its own API key. It gets no device headers and no user
        // token, and both settings are cut to 4 seconds.
        w_2[] interceptors = {HeaderInterceptorsKt.createJsonInterceptor(), this.beamerAuthorizationInterceptor, this.beamerHostInterceptor, this.responseInterceptor};
        z_2.a_2 builder = new z_2.a_2().c(4L, TimeUnit.SECONDS).I(4L, TimeUnit.SECONDS);
        List interceptorList = r_2.m(interceptors);
        builder.H().addAll(interceptorList);
        return builder.a();
    }

    private final z_2 createCmsClient() {
        // The CMS client has no authorizationInterceptor, so the user's token is never sent to it.
        w_2[] interceptors = {HeaderInterceptorsKt.createDeviceInterceptor(this.deviceInfo), this.cmsHostInterceptor, this.responseInterceptor};
        z_2.a_2 builder = new z_2.a_2().c(20L, TimeUnit.SECONDS).I(20L, TimeUnit.SECONDS);
        List interceptorList = r_2.m(interceptors);
        builder.H().addAll(interceptorList);
        return builder.a();
    }

    private final z_2 createDeviceHostClient() {
        // This client has no header interceptors at all and uses 10 seconds for both settings.
        w_2[] interceptors = {this.deviceHostInterceptor, this.responseInterceptor};
        z_2.a_2 builder = new z_2.a_2().c(10L, TimeUnit.SECONDS).I(10L, TimeUnit.SECONDS);
        List interceptorList = r_2.m(interceptors);
        builder.H().addAll(interceptorList);
        return builder.a();
    }

    private final z_2 createDeviceClient() {
        // This client has no host interceptor, so createRetrofit callers must pass a complete base
        // URL.
        w_2[] interceptors = {HeaderInterceptorsKt.createDeviceInterceptor(this.deviceInfo), this.responseInterceptor};
        z_2.a_2 builder = new z_2.a_2().c(20L, TimeUnit.SECONDS).I(20L, TimeUnit.SECONDS);
        List interceptorList = r_2.m(interceptors);
        builder.H().addAll(interceptorList);
        return builder.a();
    }

    private final z_2 createLongTimeoutClient() {
        w_2[] interceptors = {HeaderInterceptorsKt.createDeviceInterceptor(this.deviceInfo), this.authorizationInterceptor, this.serverHostInterceptor, this.responseInterceptor};
        // Same interceptors as the server client. The second setting is raised to 60 seconds and a
        // third setting of 60 seconds is added.
        z_2.a_2 builder = new z_2.a_2().c(20L, TimeUnit.SECONDS).I(60L, TimeUnit.SECONDS).J(60L, TimeUnit.SECONDS);
        List interceptorList = r_2.m(interceptors);
        builder.H().addAll(interceptorList);
        return builder.a();
    }

    private final z_2 createServerClient() {
        w_2[] interceptors = {HeaderInterceptorsKt.createDeviceInterceptor(this.deviceInfo), this.authorizationInterceptor, this.serverHostInterceptor, this.responseInterceptor};
        z_2.a_2 builder = new z_2.a_2().c(20L, TimeUnit.SECONDS).I(20L, TimeUnit.SECONDS);
        List interceptorList = r_2.m(interceptors);
        builder.H().addAll(interceptorList);
        return builder.a();
    }

    /**
     * Builds a new instance on every call; nothing here caches it.
     */
    public final u_2 createRetrofit(String url) {
        s_2.b_2 builder = new s_2.b_2();
        builder.a(cp.j_2.class, new DateTimeAdapter().f());
        builder.c(new tf.b_2());
        return new u_2.b_2().b(jp.a_2.f(builder.d())).a(pf.a_2.a.a()).g(this.deviceClient).c(url).e();
    }

    public final u_2 getAuthRetrofit() {
        return this.authRetrofit;
    }

    public final u_2 getBeamerRetrofit() {
        return this.beamerRetrofit;
    }

    public final u_2 getCmsRetrofit() {
        return this.cmsRetrofit;
    }

    public final u_2 getDeviceHostRetrofit() {
        return this.deviceHostRetrofit;
    }

    public final u_2 getLongTimeoutRetrofit() {
        return this.longTimeoutRetrofit;
    }

    public final u_2 getServerRetrofit() {
        return this.serverRetrofit;
    }
}
