/*
 * Retrofit endpoints for display icons: listing a user's icons by id, deleting one icon by its id,
 * and uploading a new one for the signed-in user.
 */
package app.artwork2;

import com.torvovik.yoto.datamodels.CustomIconResponse;
import com.torvovik.yoto.datamodels.PixelArtworkResponse;

import retrofit2.http.GET;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Body;

import kotlinx.coroutines.Deferred;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface DisplayIconApi {

    @GET("media/displayIcons/user/{iconUserId}")
    Deferred<PixelArtworkResponse> getPixelArtwork(@Path("iconUserId") String iconUserId);

    /**
     * This path starts with a slash, so Retrofit resolves it against the host root rather than the
     * base URL's path.
     */
    @DELETE("/media/displayIcon/{displayIconId}")
    Deferred<ResponseBody> deleteDisplayIcon(@Path("displayIconId") String displayIconId);

    @POST("media/displayIcons/user/me/upload")
    Deferred<CustomIconResponse> uploadDisplayIcon(@Body RequestBody requestBody);
}
