package app.di2;

import app.analytics.Logger2;
import app.devices.local.DeviceLocalService;
import app.family.LinkService;
import app.pairing.ConnectWifiSuccessViewModel;

import preferences.PreferenceStore;
import ui.UserService;

/**
 * Factory for ConnectWifiSuccessViewModel; each call builds a new instance.
 */
final class ConnectWifiSuccessViewModelFactory extends xj.q_2<ConnectWifiSuccessViewModel> implements wj.p_2<xo.a_2, uo.a_2, ConnectWifiSuccessViewModel> {
    public static final ConnectWifiSuccessViewModelFactory INSTANCE = new ConnectWifiSuccessViewModelFactory();

    ConnectWifiSuccessViewModelFactory() {
        super(2);
    }

    @Override
    public final ConnectWifiSuccessViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // The five dependencies must keep constructor order: UserService, LinkService,
        // PreferenceStore, DeviceLocalService, Logger2. None of them is declared in
        // AppModuleDefinition.
        return new ConnectWifiSuccessViewModel((UserService) $this$viewModel.e(xj.h0_2.b(UserService.class), null, null), (LinkService) $this$viewModel.e(xj.h0_2.b(LinkService.class), null, null), (PreferenceStore) $this$viewModel.e(xj.h0_2.b(PreferenceStore.class), null, null), (DeviceLocalService) $this$viewModel.e(xj.h0_2.b(DeviceLocalService.class), null, null), (Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null));
    }
}
