/*
 * Produces a ConnectWifiSuccessViewModel per request by pulling five dependencies from the scope
 * by class, with no qualifier. It is the first factory that AppModuleDefinition registers, and
 * like the others it ignores the parameters holder.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.devices.local.DeviceLocalService;
import app.family.LinkService;
import app.pairing.ConnectWifiSuccessViewModel;

import app.preferences.PreferenceStore;
import app.user.UserService;

final class ConnectWifiSuccessViewModelFactory extends Lambda<ConnectWifiSuccessViewModel> implements Function2<Scope, ParametersHolder, ConnectWifiSuccessViewModel> {
    public static final ConnectWifiSuccessViewModelFactory INSTANCE = new ConnectWifiSuccessViewModelFactory();

    ConnectWifiSuccessViewModelFactory() {
        super(2);
    }

    @Override
    public final ConnectWifiSuccessViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Order matters because the constructor is positional: UserService, LinkService,
        // PreferenceStore, DeviceLocalService, Logger2. If any of these has no definition, Koin
        // throws here, when the view model is requested, not when the module is built.
        return new ConnectWifiSuccessViewModel((UserService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (LinkService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LinkService.class), null, null), (PreferenceStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (DeviceLocalService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null), (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }
}
