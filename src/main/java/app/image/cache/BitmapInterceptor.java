package app.image.cache;

import java.io.IOException;

import zm.b0_2;
import zm.d0_2;

/**
 * Handles a request and returns its response.
 */
public interface BitmapInterceptor {

    /**
     * Failures while producing the response surface as IOException.
     */
    d0_2 intercept(b0_2 request) throws IOException;
}
