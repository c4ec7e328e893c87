/*
 * Wraps DisplayIconApi on the media Retrofit client and turns each deferred call into a suspending
 * one that yields the parsed response.
 */
package app.artwork2;

import com.torvovik.yoto.datamodels.CustomIconResponse;
import com.torvovik.yoto.datamodels.PixelArtworkResponse;

import app.network.ClientProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class DisplayIconService {
    private final DisplayIconApi api;

    public DisplayIconService(ClientProvider clientProvider) {
        Intrinsics.checkNotNullParameter(clientProvider, "clientProvider");
        this.api = clientProvider.getMediaRetrofit().create(DisplayIconApi.class);
    }

    /**
     * Returns Object because, as a suspending function called from Java, it yields either the
     * result or the coroutine suspension marker.
     */
    public final Object deleteDisplayIcon(String str, Continuation<? super ResponseBody> continuation) {
        return this.api.deleteDisplayIcon(str).await(continuation);
    }

    /**
     * str goes into the path as the icon user id.
     */
    public final Object getPixelArtwork(String str, Continuation<? super PixelArtworkResponse> continuation) {
        return this.api.getPixelArtwork(str).await(continuation);
    }

    public final Object uploadDisplayIcon(byte[] bArr, Continuation<? super CustomIconResponse> continuation) {
        // Sends the full byte array as an image/jpeg body, in the same way as the cover upload.
        return this.api.uploadDisplayIcon(RequestBody.Companion.create(bArr, MediaType.Companion.get("image/jpeg"), 0, bArr.length)).await(continuation);
    }
}
