/*
 * Koin definition lambda that builds UserRepository from the unqualified ApiClientFactory resolved
 * in the calling scope.
 */
package app.di2;

import app.network2.ApiClientFactory;
import app.user.network.UserRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class UserRepositoryFactory extends Lambda<UserRepository> implements Function2<Scope, ParametersHolder, UserRepository> {
    /**
     * Holds no state, so one shared instance serves the registration.
     */
    public static final UserRepositoryFactory INSTANCE = new UserRepositoryFactory();

    UserRepositoryFactory() {
        super(2);
    }

    @Override
    public final UserRepository invoke(Scope single, ParametersHolder it) {
        // Lookup parameters are checked but never read.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // As a singleton in AuthModuleDefinition this runs once, and the lookup fails if no
        // ApiClientFactory is registered.
        return new UserRepository(
                (ApiClientFactory) single.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null)
        );
    }
}
