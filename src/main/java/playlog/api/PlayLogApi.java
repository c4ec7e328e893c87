/*
 * Retrofit interface that posts a play-log request as the body to data/log/play and returns a
 * Deferred response body.
 */
package playlog.api;

import com.torvovik.yoto.datamodels.PlayLogRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

public interface PlayLogApi {
    @POST("data/log/play")
    Deferred<ResponseBody> postPlayLog(@Body PlayLogRequest logRequest);
}
