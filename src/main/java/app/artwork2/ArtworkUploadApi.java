/*
 * Retrofit endpoint that posts a raw request body as the signed-in user's default cover image and
 * returns a deferred response.
 */
package app.artwork2;

import com.torvovik.yoto.datamodels.CoverArtworkResponse;

import retrofit2.http.POST;

import kotlinx.coroutines.Deferred;

import retrofit2.http.Body;

import okhttp3.RequestBody;

public interface ArtworkUploadApi {

    @POST("media/coverImage/user/me/upload?coverType=default")
    Deferred<CoverArtworkResponse> uploadCoverImage(@Body RequestBody requestBody);
}
