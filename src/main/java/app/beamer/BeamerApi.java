/*
 * Declares a Retrofit GET endpoint that fetches a BeamerResponse from a full URL supplied on each
 * call.
 */
package app.beamer;

import kotlinx.coroutines.Deferred;
import retrofit2.http.GET;
import retrofit2.http.Url;
import com.torvovik.yoto.datamodels.BeamerResponse;



public interface BeamerApi {
    @GET("")
    Deferred<BeamerResponse> fetch(@Url String url);
}
