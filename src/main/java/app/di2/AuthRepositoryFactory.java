/*
 * Koin definition lambda that resolves a dependency from the calling scope and passes it to the
 * AuthRepository constructor.
 */
package app.di2;

import app.auth2.AuthRepository;
import app.network2.ApiClientFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds AuthRepository, the end of the auth chain in AuthServiceModule, from the unqualified
 * ApiClientFactory.
 */
final class AuthRepositoryFactory extends Lambda<AuthRepository> implements Function2<Scope, ParametersHolder, AuthRepository> {
    /**
     * Holds no state, so this one shared instance can back any definition that uses it.
     */
    public static final AuthRepositoryFactory INSTANCE = new AuthRepositoryFactory();

    AuthRepositoryFactory() {
        super(2);
    }

    @Override
    public final AuthRepository invoke(Scope scope, ParametersHolder parameters) {
        // Both arguments are checked but unused apart from the lookup; caller-supplied parameters
        // are ignored.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A null qualifier and null parameters resolve the unqualified definition by type, and the
        // lookup fails if none is registered.
        return new AuthRepository((ApiClientFactory) scope.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null));
    }
}
