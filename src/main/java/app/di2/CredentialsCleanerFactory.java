/*
 * Builds the CredentialsCleaner singleton, which AuthServiceModule also serves as SessionClearer;
 * on first request it resolves CredentialsManager from the scope and wraps it.
 */
package app.di2;

import app.auth2.CredentialsCleaner;
import auth.CredentialsManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class CredentialsCleanerFactory extends Lambda<CredentialsCleaner> implements Function2<Scope, ParametersHolder, CredentialsCleaner> {
    public static final CredentialsCleanerFactory INSTANCE = new CredentialsCleanerFactory();

    CredentialsCleanerFactory() {
        super(2);
    }

    @Override
    public final CredentialsCleaner invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // CredentialsManager is a root singleton, so this cleaner and the session cleanup hook
        // both receive the one same manager.
        return new CredentialsCleaner((CredentialsManager) scope.get(Reflection.getOrCreateKotlinClass(CredentialsManager.class), null, null));
    }
}
