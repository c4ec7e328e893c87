package app.di2;

import app.analytics.Logger2;
import app.pairing.ConfirmViewModel;
import app.pairing.NetworkService;

/**
 * Runs for the Factory definition of ConfirmViewModel, so every call builds a new view model.
 */
final class ConfirmViewModelFactory extends xj.q_2<ConfirmViewModel> implements wj.p_2<xo.a_2, uo.a_2, ConfirmViewModel> {
    public static final ConfirmViewModelFactory INSTANCE = new ConfirmViewModelFactory();

    ConfirmViewModelFactory() {
        super(2);
    }

    @Override
    public final ConfirmViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // Arguments must follow the constructor order: Logger2 first, then NetworkService.
        return new ConfirmViewModel((Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (NetworkService) $this$viewModel.e(xj.h0_2.b(NetworkService.class), null, null));
    }
}
