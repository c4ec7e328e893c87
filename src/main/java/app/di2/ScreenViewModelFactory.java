/*
 * Creates a ScreenViewModel per request from a Logger2 plus the NetworkService and
 * PairingRepository singletons, so every ScreenViewModel shares the same two services.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.pairing.NetworkService;
import app.pairing.PairingRepository;
import app.pairing.ScreenViewModel;

final class ScreenViewModelFactory extends Lambda<ScreenViewModel> implements Function2<Scope, ParametersHolder, ScreenViewModel> {
    public static final ScreenViewModelFactory INSTANCE = new ScreenViewModelFactory();

    ScreenViewModelFactory() {
        super(2);
    }

    @Override
    public final ScreenViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both singletons are declared after ScreenViewModel in AppModuleDefinition; this is
        // harmless because these lookups happen only now, when a ScreenViewModel is requested. The
        // order is Logger2, NetworkService, PairingRepository.
        return new ScreenViewModel((Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (NetworkService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null), (PairingRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PairingRepository.class), null, null));
    }
}
