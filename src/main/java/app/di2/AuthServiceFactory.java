/*
 * Builds the AuthService singleton for Koin: when AuthService is first resolved, invoke fetches
 * three dependencies from the same scope and passes them to the AuthService constructor.
 */
package app.di2;

import app.analytics.Logger2;
import app.auth.AuthService;
import app.auth2.AuthRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.preferences.PreferenceStore;

final class AuthServiceFactory extends Lambda<AuthService> implements Function2<Scope, ParametersHolder, AuthService> {
    public static final AuthServiceFactory INSTANCE = new AuthServiceFactory();

    AuthServiceFactory() {
        // Arity 2 matches Function2: the scope being resolved and the parameters of the get call,
        // which this factory never reads.
        super(2);
    }

    @Override
    public final AuthService invoke(Scope scope, ParametersHolder parameters) {
        // The scope is the receiver of the single definition, and a null one throws
        // NullPointerException before any lookup.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Arguments are resolved left to right. PreferenceStore and Logger2 are not defined in
        // AuthServiceModule, so a missing definition makes get throw on first request.
        return new AuthService((PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (AuthRepository) scope.get(Reflection.getOrCreateKotlinClass(AuthRepository.class), null, null), (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }
}
