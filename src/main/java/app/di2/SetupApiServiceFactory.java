/*
 * Builds the SetupApiService singleton that DataModuleConfig registers, passing it the
 * ApiClientFactory resolved from the scope.
 */
package app.di2;

import app.network2.ApiClientFactory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import setup.SetupApiService;

final class SetupApiServiceFactory extends Lambda<SetupApiService> implements Function2<Scope, ParametersHolder, SetupApiService> {
    public static final SetupApiServiceFactory INSTANCE = new SetupApiServiceFactory();

    SetupApiServiceFactory() {
        super(2);
    }

    @Override
    public final SetupApiService invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // ApiClientFactory has no definition in DataModule, so another loaded module must supply
        // it or get throws on the first request for SetupApiService.
        return new SetupApiService((ApiClientFactory) scope.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null));
    }
}
