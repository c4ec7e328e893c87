package app.di2;

import app.pairing.ContentViewModel;
import app.pairing.NetworkService;

/**
 * Factory for ContentViewModel; a new view model is created per call.
 */
final class ContentViewModelFactory extends xj.q_2<ContentViewModel> implements wj.p_2<xo.a_2, uo.a_2, ContentViewModel> {
    public static final ContentViewModelFactory INSTANCE = new ContentViewModelFactory();

    ContentViewModelFactory() {
        super(2);
    }

    @Override
    public final ContentViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // Its only dependency is NetworkService, which is declared with the Singleton kind in this
        // module.
        return new ContentViewModel((NetworkService) $this$viewModel.e(xj.h0_2.b(NetworkService.class), null, null));
    }
}
