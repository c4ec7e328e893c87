/*
 * Uploads cover-art bytes through the media Retrofit client, suspending until the upload's
 * deferred response completes.
 */
package app.artwork2;

import com.torvovik.yoto.datamodels.CoverArtworkResponse;

import app.network.ClientProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class CoverArtworkService {
    private final ArtworkUploadApi api;

    public CoverArtworkService(ClientProvider clientProvider) {
        Intrinsics.checkNotNullParameter(clientProvider, "clientProvider");
        this.api = clientProvider.getMediaRetrofit().create(ArtworkUploadApi.class);
    }

    public final Object uploadCoverArt(byte[] bArr, Continuation<? super CoverArtworkResponse> continuation) {
        // The whole array is sent, from offset 0 to its length, and is labelled image/jpeg
        // whatever format the bytes hold.
        return this.api.uploadCoverImage(RequestBody.Companion.create(bArr, MediaType.Companion.get("image/jpeg"), 0, bArr.length)).await(continuation);
    }
}
