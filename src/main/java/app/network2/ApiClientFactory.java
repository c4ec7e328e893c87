/*
 * Builds, once at construction, a set of OkHttp clients and Retrofit instances, each pairing its
 * own interceptor chain and timeouts with a Moshi JSON converter and a coroutine call adapter. The
 * constructor stores the injected interceptors, builds seven clients, then builds six Retrofits
 * that each read one of those client fields and take their base URL from a host interceptor's
 * getBaseUrl. Getters return the same prebuilt instances on every call, while createRetrofit makes
 * a new Retrofit per call on the shared deviceClient. The ClientProvider methods map media to the
 * server instance and content to the cms instance.
 */
package app.network2;

import app.device.UserPreferences;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.torvovik.yoto.network.DateTimeAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.threeten.bp.OffsetDateTime;

import app.network.ClientProvider;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ApiClientFactory implements ClientProvider {
    private final AuthorizationInterceptor authorizationInterceptor;
    private final ButterCmsHostInterceptor cmsHostInterceptor;
    private final DebugHostInterceptor authHostInterceptor;
    private final DebugLocalHostInterceptor serverHostInterceptor;
    private final MockHostInterceptor deviceHostInterceptor;
    private final BeamerHostInterceptor beamerHostInterceptor;
    private final BeamerAuthorizationInterceptor beamerAuthorizationInterceptor;
    private final UserPreferences deviceInfo;
    private final ResponseInterceptor responseInterceptor;

    /**
     * Each client is built once and shared; deviceClient has no matching Retrofit field and is
     * used only by createRetrofit.
     */
    private final OkHttpClient serverClient;
    private final OkHttpClient longTimeoutClient;
    private final OkHttpClient deviceClient;
    private final OkHttpClient cmsClient;
    private final OkHttpClient deviceHostClient;
    private final OkHttpClient beamerClient;
    private final OkHttpClient authClient;

    private final Retrofit serverRetrofit;
    private final Retrofit longTimeoutRetrofit;
    private final Retrofit cmsRetrofit;
    private final Retrofit deviceHostRetrofit;
    private final Retrofit beamerRetrofit;
    private final Retrofit authRetrofit;

    /**
     * Parameter order differs from field order: the second argument is the server host interceptor
     * and the third the cms one, so positional callers must follow this signature.
     */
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
        // Clients must be assigned before any create*Retrofit call, because those methods read the
        // client fields; moving the Retrofit block above this one would pass still-null clients to
        // Retrofit.Builder.client.
        this.serverClient = createServerClient();
        this.longTimeoutClient = createLongTimeoutClient();
        this.deviceClient = createDeviceClient();
        this.cmsClient = createCmsClient();
        this.deviceHostClient = createDeviceHostClient();
        this.beamerClient = createBeamerClient();
        this.authClient = createAuthClient();
        // Each Retrofit fixes its base URL here from the matching host interceptor, which can
        // still rewrite each request's host at call time, as BeamerHostInterceptor does by
        // swapping its base URL prefix.
        this.serverRetrofit = createServerRetrofit();
        this.longTimeoutRetrofit = createLongTimeoutRetrofit();
        this.cmsRetrofit = createCmsRetrofit();
        this.deviceHostRetrofit = createDeviceHostRetrofit();
        this.beamerRetrofit = createBeamerRetrofit();
        this.authRetrofit = createAuthRetrofit();
    }

    /**
     * Uses authClient, which carries the same bearer-token interceptor as the server client, but
     * targets the auth host interceptor's base URL.
     */
    private final Retrofit createAuthRetrofit() {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new KotlinJsonAdapterFactory());
        return new Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(builder.build())).addCallAdapterFactory(CoroutineCallAdapterFactory.create()).client(this.authClient).baseUrl(this.authHostInterceptor.getBaseUrl()).build();
    }

    private final Retrofit createBeamerRetrofit() {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new KotlinJsonAdapterFactory());
        return new Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(builder.build())).addCallAdapterFactory(CoroutineCallAdapterFactory.create()).client(this.beamerClient).baseUrl(this.beamerHostInterceptor.getBaseUrl()).build();
    }

    private final Retrofit createCmsRetrofit() {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new KotlinJsonAdapterFactory());
        return new Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(builder.build())).addCallAdapterFactory(CoroutineCallAdapterFactory.create()).client(this.cmsClient).baseUrl(this.cmsHostInterceptor.getBaseUrl()).build();
    }

    private final Retrofit createDeviceHostRetrofit() {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new KotlinJsonAdapterFactory());
        return new Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(builder.build())).addCallAdapterFactory(CoroutineCallAdapterFactory.create()).client(this.deviceHostClient).baseUrl(this.deviceHostInterceptor.getBaseUrl()).build();
    }

    /**
     * Shares serverHostInterceptor's base URL and the same interceptor chain with serverRetrofit,
     * so both reach the same host and differ only in the client's longer read and write timeouts.
     */
    private final Retrofit createLongTimeoutRetrofit() {
        Moshi.Builder builder = new Moshi.Builder();
        // Only the server, long-timeout and createRetrofit builders register DateTimeAdapter for
        // OffsetDateTime.
        builder.add(OffsetDateTime.class, new DateTimeAdapter().nullSafe());
        builder.add(new KotlinJsonAdapterFactory());
        return new Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(builder.build())).addCallAdapterFactory(CoroutineCallAdapterFactory.create()).client(this.longTimeoutClient).baseUrl(this.serverHostInterceptor.getBaseUrl()).build();
    }

    private final Retrofit createServerRetrofit() {
        Moshi.Builder builder = new Moshi.Builder();
        // The OffsetDateTime adapter is added before KotlinJsonAdapterFactory so Moshi picks it
        // first for that type; nullSafe maps JSON null to a null value and back without calling
        // DateTimeAdapter.
        builder.add(OffsetDateTime.class, new DateTimeAdapter().nullSafe());
        builder.add(new KotlinJsonAdapterFactory());
        return new Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(builder.build())).addCallAdapterFactory(CoroutineCallAdapterFactory.create()).client(this.serverClient).baseUrl(this.serverHostInterceptor.getBaseUrl()).build();
    }

    private final OkHttpClient createAuthClient() {
        // Interceptors run in array order as application interceptors: device headers, then the
        // bearer token, then host rewriting, with responseInterceptor last so it sees the
        // rewritten request and gets the network response first.
        Interceptor[] interceptors = {HeaderInterceptorsKt.createDeviceInterceptor(this.deviceInfo), this.authorizationInterceptor, this.authHostInterceptor, this.responseInterceptor};
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS);
        List interceptorList = CollectionsKt.listOf(interceptors);
        builder.interceptors().addAll(interceptorList);
        return builder.build();
    }

    private final OkHttpClient createBeamerClient() {
        // Unlike the other clients, uses the JSON header interceptor and an API key interceptor
        // instead of device headers and the bearer token.
        Interceptor[] interceptors = {HeaderInterceptorsKt.createJsonInterceptor(), this.beamerAuthorizationInterceptor, this.beamerHostInterceptor, this.responseInterceptor};
        // Four-second connect and read timeouts, the shortest here, so a slow response fails after
        // 4 seconds instead of 20.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(4L, TimeUnit.SECONDS).readTimeout(4L, TimeUnit.SECONDS);
        List interceptorList = CollectionsKt.listOf(interceptors);
        builder.interceptors().addAll(interceptorList);
        return builder.build();
    }

    private final OkHttpClient createCmsClient() {
        // No authorization interceptor, so cms requests carry device headers but no bearer token.
        Interceptor[] interceptors = {HeaderInterceptorsKt.createDeviceInterceptor(this.deviceInfo), this.cmsHostInterceptor, this.responseInterceptor};
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS);
        List interceptorList = CollectionsKt.listOf(interceptors);
        builder.interceptors().addAll(interceptorList);
        return builder.build();
    }

    private final OkHttpClient createDeviceHostClient() {
        // Only host rewriting and response handling: no device headers, no content-type header and
        // no token; timeouts are 10 seconds.
        Interceptor[] interceptors = {this.deviceHostInterceptor, this.responseInterceptor};
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS);
        List interceptorList = CollectionsKt.listOf(interceptors);
        builder.interceptors().addAll(interceptorList);
        return builder.build();
    }

    private final OkHttpClient createDeviceClient() {
        // No host interceptor and no token, so requests go to exactly the URL given to
        // createRetrofit, with device headers only.
        Interceptor[] interceptors = {HeaderInterceptorsKt.createDeviceInterceptor(this.deviceInfo), this.responseInterceptor};
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS);
        List interceptorList = CollectionsKt.listOf(interceptors);
        builder.interceptors().addAll(interceptorList);
        return builder.build();
    }

    private final OkHttpClient createLongTimeoutClient() {
        Interceptor[] interceptors = {HeaderInterceptorsKt.createDeviceInterceptor(this.deviceInfo), this.authorizationInterceptor, this.serverHostInterceptor, this.responseInterceptor};
        // Same chain as serverClient; only read and write timeouts rise to 60 seconds, for calls
        // whose upload or response takes longer than the server client's 20 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(20L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS);
        List interceptorList = CollectionsKt.listOf(interceptors);
        builder.interceptors().addAll(interceptorList);
        return builder.build();
    }

    private final OkHttpClient createServerClient() {
        Interceptor[] interceptors = {HeaderInterceptorsKt.createDeviceInterceptor(this.deviceInfo), this.authorizationInterceptor, this.serverHostInterceptor, this.responseInterceptor};
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS);
        List interceptorList = CollectionsKt.listOf(interceptors);
        builder.interceptors().addAll(interceptorList);
        return builder.build();
    }

    public final Retrofit createRetrofit(String url) {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(OffsetDateTime.class, new DateTimeAdapter().nullSafe());
        builder.add(new KotlinJsonAdapterFactory());
        return new Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(builder.build())).addCallAdapterFactory(CoroutineCallAdapterFactory.create()).client(this.deviceClient).baseUrl(url).build();
    }

    public final Retrofit getAuthRetrofit() {
        return this.authRetrofit;
    }

    public final Retrofit getBeamerRetrofit() {
        return this.beamerRetrofit;
    }

    public final Retrofit getCmsRetrofit() {
        return this.cmsRetrofit;
    }

    public final Retrofit getDeviceHostRetrofit() {
        return this.deviceHostRetrofit;
    }

    public final Retrofit getLongTimeoutRetrofit() {
        return this.longTimeoutRetrofit;
    }

    public final Retrofit getServerRetrofit() {
        return this.serverRetrofit;
    }

    /**
     * Media calls reuse the same serverRetrofit instance that getServerRetrofit returns, with its
     * 20-second read timeout.
     */
    @Override
    public final Retrofit getMediaRetrofit() {
        return this.serverRetrofit;
    }

    /**
     * Content calls share cmsRetrofit with getCmsRetrofit, so they carry no bearer token.
     */
    @Override
    public final Retrofit getContentRetrofit() {
        return this.cmsRetrofit;
    }
}
