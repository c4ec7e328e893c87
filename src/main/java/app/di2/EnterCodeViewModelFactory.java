package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.pairing.EnterCodeViewModel;
import app.pairing.PopCodeCheckService;

import preferences.PreferenceStore;

/**
 * Factory for EnterCodeViewModel; each call builds a new instance.
 */
final class EnterCodeViewModelFactory extends xj.q_2<EnterCodeViewModel> implements wj.p_2<xo.a_2, uo.a_2, EnterCodeViewModel> {
    public static final EnterCodeViewModelFactory INSTANCE = new EnterCodeViewModelFactory();

    EnterCodeViewModelFactory() {
        super(2);
    }

    @Override
    public final EnterCodeViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // Order is PreferenceStore, PopCodeCheckService, AnalyticsTracker, Logger2. Only
        // PopCodeCheckService is declared in AppModuleDefinition, as a Singleton.
        return new EnterCodeViewModel((PreferenceStore) $this$viewModel.e(xj.h0_2.b(PreferenceStore.class), null, null), (PopCodeCheckService) $this$viewModel.e(xj.h0_2.b(PopCodeCheckService.class), null, null), (AnalyticsTracker) $this$viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null), (Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null));
    }
}
