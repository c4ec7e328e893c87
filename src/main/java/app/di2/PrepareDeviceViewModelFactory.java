package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.pairing.NetworkService;
import app.pairing.PrepareDeviceViewModel;

import preferences.PreferenceStore;

/**
 * Factory for PrepareDeviceViewModel; every call creates a new view model.
 */
final class PrepareDeviceViewModelFactory extends xj.q_2<PrepareDeviceViewModel> implements wj.p_2<xo.a_2, uo.a_2, PrepareDeviceViewModel> {
    public static final PrepareDeviceViewModelFactory INSTANCE = new PrepareDeviceViewModelFactory();

    PrepareDeviceViewModelFactory() {
        super(2);
    }

    @Override
    public final PrepareDeviceViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // Order is AnalyticsTracker, Logger2, PreferenceStore, NetworkService. Only NetworkService
        // is declared in AppModuleDefinition.
        return new PrepareDeviceViewModel((AnalyticsTracker) $this$viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null), (Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (PreferenceStore) $this$viewModel.e(xj.h0_2.b(PreferenceStore.class), null, null), (NetworkService) $this$viewModel.e(xj.h0_2.b(NetworkService.class), null, null));
    }
}
