package app.image.cache;

import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;


/**
 * Handles a request and returns its response.
 */
public interface BitmapInterceptor {

    /**
     * Failures while producing the response surface as IOException.
     */
    Response intercept(Request request) throws IOException;
}
