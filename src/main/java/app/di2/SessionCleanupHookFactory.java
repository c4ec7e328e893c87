/*
 * Builds the SessionCleanupHook singleton as a CredentialsCleanupHook around the shared
 * CredentialsManager, which it resolves from the scope on first request.
 */
package app.di2;

import auth.CredentialsCleanupHook;
import auth.CredentialsManager;
import auth.SessionCleanupHook;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class SessionCleanupHookFactory extends Lambda<SessionCleanupHook> implements Function2<Scope, ParametersHolder, SessionCleanupHook> {
    public static final SessionCleanupHookFactory INSTANCE = new SessionCleanupHookFactory();

    SessionCleanupHookFactory() {
        super(2);
    }

    @Override
    public final SessionCleanupHook invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Resolving CredentialsManager here may build it, and with it AuthService and that
        // service's dependencies, if no earlier request did.
        return new CredentialsCleanupHook((CredentialsManager) scope.get(Reflection.getOrCreateKotlinClass(CredentialsManager.class), null, null));
    }
}
