package app.network2;

import app.analytics.Logger2;

import ui.UserService;

import zm.b0_2;
import zm.d0_2;
import zm.w_2;

/**
 * Adds the user's access token as a bearer Authorization header. The token is fetched again for
 * every request, so a new token applies to the next call.
 */
public final class AuthorizationInterceptor implements w_2 {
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
    public d0_2 a(w_2.a_2 chain) {
        // A null token throws on length() and the request is never sent.
        String accessToken = getAccessToken();
        b0_2.a_2 requestBuilder = chain.s().i();
        // Requests without a token go out unauthenticated
        if (accessToken.length() > 0) {
            requestBuilder.a("Authorization", "Bearer " + accessToken);
        }
        return chain.a(requestBuilder.b());
    }
}
