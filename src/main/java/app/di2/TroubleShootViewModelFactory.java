/*
 * Builds a TroubleShootViewModel per request from five scope lookups. It takes the same first four
 * dependencies as CannotSeeCodeViewModelFactory, in the same order, plus the shared
 * NetworkService.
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
import app.pairing.NetworkService;
import app.pairing.TroubleShootViewModel;

import auth.SessionCleanupHook;
import app.user.UserService;

final class TroubleShootViewModelFactory extends Lambda<TroubleShootViewModel> implements Function2<Scope, ParametersHolder, TroubleShootViewModel> {
    public static final TroubleShootViewModelFactory INSTANCE = new TroubleShootViewModelFactory();

    TroubleShootViewModelFactory() {
        super(2);
    }

    @Override
    public final TroubleShootViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // The null checks come first; the ParametersHolder is not used after this.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The order is DeviceApiClient, UserService, SessionCleanupHook, Logger2, NetworkService.
        // Lookups run left to right, so a failing one stops construction, and the NetworkService
        // comes from the singleton in AppModuleDefinition.
        return new TroubleShootViewModel((DeviceApiClient) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DeviceApiClient.class), null, null), (UserService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (SessionCleanupHook) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, null), (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (NetworkService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null));
    }
}
