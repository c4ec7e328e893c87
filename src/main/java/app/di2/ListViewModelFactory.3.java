package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import galnerix.PhoneLinkCardBottomSheetViewModel;
import cards.local.CardLocalService;

/**
 * Builds a PhoneLinkCardBottomSheetViewModel from only CardLocalService, Logger2 and
 * AnalyticsTracker.
 */
final class ListViewModelFactory extends xj.q_2<PhoneLinkCardBottomSheetViewModel> implements wj.p_2<xo.a_2, uo.a_2, PhoneLinkCardBottomSheetViewModel> {
    public static final ListViewModelFactory INSTANCE = new ListViewModelFactory();

    ListViewModelFactory() {
        super(2);
    }

    @Override
    public final PhoneLinkCardBottomSheetViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // CardLocalService comes from the Singleton definition in DataModule, which itself needs
        // CardRepository.
        return new PhoneLinkCardBottomSheetViewModel((CardLocalService) $this$viewModel.e(xj.h0_2.b(CardLocalService.class), null, null), (Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (AnalyticsTracker) $this$viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null));
    }
}
