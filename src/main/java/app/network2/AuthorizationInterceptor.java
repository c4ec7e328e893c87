/*
 * Adds a bearer token from UserService to each request on the clients that include this
 * interceptor, reading the token anew on every request so a changed token applies from the next
 * call.
 */
package app.network2;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.analytics.Logger2;

import app.user.UserService;

public final class AuthorizationInterceptor implements Interceptor {
    private final UserService userService;
    private final Logger2 logger;

    public AuthorizationInterceptor(UserService userService, Logger2 logger) {
        this.userService = userService;
        this.logger = logger;
    }

    private final String getAccessToken() {
        return userService.getAccessToken();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String accessToken = getAccessToken();
        Request.Builder requestBuilder = chain.request().newBuilder();
        // Requests without a token go out unauthenticated
        if (accessToken.length() > 0) {
            // getAccessToken must not return null, since length() would throw; a token "abc"
            // becomes "Bearer abc", and addHeader keeps any Authorization header already on the
            // request.
            requestBuilder.addHeader("Authorization", "Bearer " + accessToken);
        }
        return chain.proceed(requestBuilder.build());
    }
}
