/*
 * Reports a sign-in outcome: credentials on success, or a SignInError on failure.
 */
package app.common;

import com.torvovik.yoto.datamodels.AuthTokenCredentials;

public interface SignInCallback {

    void onSignedIn(AuthTokenCredentials result);
    void onSignInFailed(SignInError error);

}
