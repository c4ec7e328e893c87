package app.auth2;

import android.content.Context;

import app.network2.SessionClearer;
import auth.CredentialsManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * The SessionClearer ResponseInterceptor calls on a 403: it has CredentialsManager restore the
 * session, which renews expired credentials and logs the user out when the refresh token is
 * refused (403) or missing.
 */
public final class CredentialsCleaner implements SessionClearer {

    private final CredentialsManager credentialsManager;

    public CredentialsCleaner(CredentialsManager credentialsManager) {
        Intrinsics.checkNotNullParameter(credentialsManager, "credentialsManager");
        this.credentialsManager = credentialsManager;
    }

    @Override
    public void clearSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.credentialsManager.restoreCredentials(context, null);
    }
}
