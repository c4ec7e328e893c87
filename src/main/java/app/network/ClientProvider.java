package app.network;

import retrofit2.Retrofit;

/**
 * The retrofits the artwork and content-list services build their APIs on (ApiClientFactory
 * provides them).
 */
public interface ClientProvider {
    /** Media uploads and icons, on the app's backend. */
    Retrofit getMediaRetrofit();

    /** Content lists, on the CMS. */
    Retrofit getContentRetrofit();
}
