package app.di2;

import app.pairing.WelcomeViewModel;

/**
 * Factory for WelcomeViewModel. It takes no dependencies, so nothing is requested by class.
 */
final class WelcomeViewModelFactory extends xj.q_2<WelcomeViewModel> implements wj.p_2<xo.a_2, uo.a_2, WelcomeViewModel> {
    public static final WelcomeViewModelFactory INSTANCE = new WelcomeViewModelFactory();

    WelcomeViewModelFactory() {
        super(2);
    }

    @Override
    public final WelcomeViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        return new WelcomeViewModel();
    }
}
