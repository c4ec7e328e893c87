package app.di2;

import app.pairing.ItemViewModel;

/**
 * Factory for ItemViewModel. It needs no dependencies, so nothing is requested.
 */
final class ItemViewModelFactory extends xj.q_2<ItemViewModel> implements wj.p_2<xo.a_2, uo.a_2, ItemViewModel> {
    public static final ItemViewModelFactory INSTANCE = new ItemViewModelFactory();

    ItemViewModelFactory() {
        super(2);
    }

    @Override
    public final ItemViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        return new ItemViewModel();
    }
}
