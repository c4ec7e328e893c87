package app.di2;

import app.analytics.Logger2;
import app.pairing.NetworkService;
import app.pairing.PairingRepository;
import app.pairing.ScreenViewModel;

/**
 * Factory for ScreenViewModel; a new view model per call.
 */
final class ScreenViewModelFactory extends xj.q_2<ScreenViewModel> implements wj.p_2<xo.a_2, uo.a_2, ScreenViewModel> {
    public static final ScreenViewModelFactory INSTANCE = new ScreenViewModelFactory();

    ScreenViewModelFactory() {
        super(2);
    }

    @Override
    public final ScreenViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // NetworkService and PairingRepository are both Singleton definitions in this module.
        // Logger2 comes first, and the order must match the constructor.
        return new ScreenViewModel((Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (NetworkService) $this$viewModel.e(xj.h0_2.b(NetworkService.class), null, null), (PairingRepository) $this$viewModel.e(xj.h0_2.b(PairingRepository.class), null, null));
    }
}
