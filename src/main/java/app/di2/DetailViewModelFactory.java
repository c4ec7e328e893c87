package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import galnerix.LinkCardByPlayerViewModel;
import cards.local.CardLocalService;
import app.devices.local.DeviceLocalService;

/**
 * Builds a LinkCardByPlayerViewModel from the same dependencies as LinkCardViewModel, without
 * UserPreferences.
 */
final class DetailViewModelFactory extends xj.q_2<LinkCardByPlayerViewModel> implements wj.p_2<xo.a_2, uo.a_2, LinkCardByPlayerViewModel> {
    public static final DetailViewModelFactory INSTANCE = new DetailViewModelFactory();

    DetailViewModelFactory() {
        super(2);
    }

    @Override
    public final LinkCardByPlayerViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // AnalyticsTracker comes before Logger2 here, the reverse of MainViewModelFactory, because
        // the order must follow this constructor.
        return new LinkCardByPlayerViewModel((DeviceLocalService) $this$viewModel.e(xj.h0_2.b(DeviceLocalService.class), null, null), (AnalyticsTracker) $this$viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null), (Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (CardLocalService) $this$viewModel.e(xj.h0_2.b(CardLocalService.class), null, null));
    }
}
