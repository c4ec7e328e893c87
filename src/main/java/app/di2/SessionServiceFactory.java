/*
 * Creates the FamilyApiClient singleton for ServiceModuleDefinition from an ApiClientFactory
 * resolved in the calling scope. Since the definition is Singleton kind, the result is cached and
 * shared by LinkService and both view models in that module.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.network2.ApiClientFactory;

import api.family.FamilyApiClient;

final class SessionServiceFactory extends Lambda<FamilyApiClient>
        implements Function2<Scope, ParametersHolder, FamilyApiClient> {
    public static final SessionServiceFactory INSTANCE;

    SessionServiceFactory() {
        super(2);
    }

    @Override
    public final FamilyApiClient invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // ApiClientFactory is resolved with no qualifier and no parameters, so the default
        // definition for that class is used.
        return new FamilyApiClient(
                (ApiClientFactory) $this$single.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null,
                        null));
    }

    static {
        INSTANCE = new SessionServiceFactory();
    }
}
