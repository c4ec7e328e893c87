package app.di2;

import app.pairing.GetStartedViewModel;

/**
 * Factory for GetStartedViewModel; no dependencies are requested, and each call returns a new
 * instance.
 */
final class GetStartedViewModelFactory extends xj.q_2<GetStartedViewModel> implements wj.p_2<xo.a_2, uo.a_2, GetStartedViewModel> {
    public static final GetStartedViewModelFactory INSTANCE = new GetStartedViewModelFactory();

    GetStartedViewModelFactory() {
        super(2);
    }

    @Override
    public final GetStartedViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        return new GetStartedViewModel();
    }
}
