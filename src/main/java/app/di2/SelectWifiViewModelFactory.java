package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.pairing.NetworkService;
import app.pairing.SelectWifiViewModel;

import preferences.PreferenceStore;
import setup.SetupApiService;

/**
 * Factory for SelectWifiViewModel; each call builds a new instance.
 */
final class SelectWifiViewModelFactory extends xj.q_2<SelectWifiViewModel> implements wj.p_2<xo.a_2, uo.a_2, SelectWifiViewModel> {
    public static final SelectWifiViewModelFactory INSTANCE = new SelectWifiViewModelFactory();

    SelectWifiViewModelFactory() {
        super(2);
    }

    @Override
    public final SelectWifiViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // The first argument comes from do_.b_2.a, as in NetworkServiceFactory. After it come
        // SetupApiService, PreferenceStore, Logger2, AnalyticsTracker and NetworkService, in that
        // order.
        return new SelectWifiViewModel(do_.b_2.a($this$viewModel), (SetupApiService) $this$viewModel.e(xj.h0_2.b(SetupApiService.class), null, null), (PreferenceStore) $this$viewModel.e(xj.h0_2.b(PreferenceStore.class), null, null), (Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (AnalyticsTracker) $this$viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null), (NetworkService) $this$viewModel.e(xj.h0_2.b(NetworkService.class), null, null));
    }
}
