/*
 * Builds the CredentialsManager singleton: on first request it resolves UserService, AuthService
 * and Logger2 from the scope and passes them, in that order, to the constructor. Resolving
 * AuthService builds it first if no earlier request did, which pulls in its own dependencies.
 */
package app.di2;

import app.analytics.Logger2;
import app.auth.AuthService;
import auth.CredentialsManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.user.UserService;

final class CredentialsManagerFactory extends Lambda<CredentialsManager> implements Function2<Scope, ParametersHolder, CredentialsManager> {
    public static final CredentialsManagerFactory INSTANCE = new CredentialsManagerFactory();

    CredentialsManagerFactory() {
        super(2);
    }

    @Override
    public final CredentialsManager invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        // The parameters are only null-checked; the manager depends solely on scope lookups.
        Intrinsics.checkNotNullParameter(parameters, "it");
        // UserService and Logger2 are not defined in AuthServiceModule; if no loaded module supplies
        // them, get throws when CredentialsManager is first requested.
        return new CredentialsManager((UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (AuthService) scope.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null), (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }
}
