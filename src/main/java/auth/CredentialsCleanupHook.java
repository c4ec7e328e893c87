package auth;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialsCleanupHook implements SessionCleanupHook {

    private final CredentialsManager credentialsManager;

    public CredentialsCleanupHook(CredentialsManager credentialsManager) {
        // Throws before storing when null, as Kotlin non-null parameters require.
        Intrinsics.checkNotNullParameter(credentialsManager, "credentialsManager");
        this.credentialsManager = credentialsManager;
    }

    @Override
    public void onCleanup(Context context) {
        // A null context throws here.
        Intrinsics.checkNotNullParameter(context, "context");
        // Second argument at its Kotlin default value (no callback).
        this.credentialsManager.restoreCredentials(context, null);
    }

}
