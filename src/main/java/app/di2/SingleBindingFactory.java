/*
 * Builds the BeamerClient that ViewModelModuleDefinition registers as a root-scope singleton,
 * using the ApiClientFactory found in the scope. ActivityStreamService is its consumer here and
 * receives the same cached client.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.network2.ApiClientFactory;

import app.beamer.BeamerClient;

final class SingleBindingFactory extends Lambda<BeamerClient>
        implements Function2<Scope, ParametersHolder, BeamerClient> {
    public static final SingleBindingFactory INSTANCE;

    SingleBindingFactory() {
        super(2);
    }

    @Override
    public final BeamerClient invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // ApiClientFactory is fetched only when BeamerClient is first requested, so its module
        // only needs to be loaded before that first request.
        return new BeamerClient(
                (ApiClientFactory) $this$single.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null,
                        null));
    }

    static {
        INSTANCE = new SingleBindingFactory();
    }
}
