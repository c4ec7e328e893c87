package app.di2;

import app.analytics.Logger2;
import app.pairing.SplashViewModel;

import ui.UserService;

/**
 * Factory for SplashViewModel; every call returns a fresh view model.
 */
final class SplashViewModelFactory extends xj.q_2<SplashViewModel> implements wj.p_2<xo.a_2, uo.a_2, SplashViewModel> {
    public static final SplashViewModelFactory INSTANCE = new SplashViewModelFactory();

    SplashViewModelFactory() {
        super(2);
    }

    @Override
    public final SplashViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // Order is Logger2, then UserService. Neither is declared in AppModuleDefinition.
        return new SplashViewModel((Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (UserService) $this$viewModel.e(xj.h0_2.b(UserService.class), null, null));
    }
}
