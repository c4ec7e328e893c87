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
        // A null context throws here. Below, the final null is the unused marker argument that
        // every Kotlin $default bridge takes.
        Intrinsics.checkNotNullParameter(context, "context");
        // Second argument left to its Kotlin default value (mask 2).
        CredentialsManager.restoreCredentials$default(this.credentialsManager, context, null, 2, null);
    }

}
