package app.di2;

import app.pairing.ListViewModel;

/**
 * Factory for ListViewModel. It needs no dependencies, so nothing is requested.
 */
final class ListViewModelFactory extends xj.q_2<ListViewModel> implements wj.p_2<xo.a_2, uo.a_2, ListViewModel> {
    public static final ListViewModelFactory INSTANCE = new ListViewModelFactory();

    ListViewModelFactory() {
        super(2);
    }

    @Override
    public final ListViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        return new ListViewModel();
    }
}
