/*
 * Builds a CannotSeeCodeViewModel each time Koin asks for one, pulling its four dependencies out
 * of the requesting scope by class. AppModuleDefinition registers INSTANCE with the factory kind,
 * so nothing is cached here.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.device2.DeviceApiClient;
import app.pairing.CannotSeeCodeViewModel;

import auth.SessionCleanupHook;
import app.user.UserService;

final class CannotSeeCodeViewModelFactory extends Lambda<CannotSeeCodeViewModel> implements Function2<Scope, ParametersHolder, CannotSeeCodeViewModel> {
    public static final CannotSeeCodeViewModelFactory INSTANCE = new CannotSeeCodeViewModelFactory();

    CannotSeeCodeViewModelFactory() {
        // Arity 2 matches the scope and parameters arguments that Koin passes to invoke.
        super(2);
    }

    @Override
    public final CannotSeeCodeViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments go in constructor order: DeviceApiClient, UserService, SessionCleanupHook,
        // Logger2. Each get uses no qualifier and no parameters, and the ParametersHolder is never
        // read.
        return new CannotSeeCodeViewModel((DeviceApiClient) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DeviceApiClient.class), null, null), (UserService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (SessionCleanupHook) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, null), (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }
}
