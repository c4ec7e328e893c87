/*
 * Creates a ConfirmViewModel on each request from its Logger2 and NetworkService, both resolved by
 * class from the scope that Koin passes in.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.pairing.ConfirmViewModel;
import app.pairing.NetworkService;

final class ConfirmViewModelFactory extends Lambda<ConfirmViewModel> implements Function2<Scope, ParametersHolder, ConfirmViewModel> {
    public static final ConfirmViewModelFactory INSTANCE = new ConfirmViewModelFactory();

    ConfirmViewModelFactory() {
        super(2);
    }

    @Override
    public final ConfirmViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // The null checks run before any lookup, so a null scope fails without touching the
        // container.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // NetworkService is a singleton in AppModuleDefinition, so every ConfirmViewModel shares
        // one instance; the parameters holder goes unused.
        return new ConfirmViewModel((Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (NetworkService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null));
    }
}
