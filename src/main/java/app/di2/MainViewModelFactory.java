package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import galnerix.LinkCardViewModel;
import cards.local.CardLocalService;
import app.device.UserPreferences;
import app.devices.local.DeviceLocalService;

/**
 * Builds a LinkCardViewModel from five looked-up dependencies; the 2 passed to super matches the
 * two parameters of C0.
 */
final class MainViewModelFactory extends xj.q_2<LinkCardViewModel> implements wj.p_2<xo.a_2, uo.a_2, LinkCardViewModel> {
    public static final MainViewModelFactory INSTANCE = new MainViewModelFactory();

    MainViewModelFactory() {
        super(2);
    }

    @Override
    public final LinkCardViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // Arguments follow the constructor's parameter order, and each lookup's class literal must
        // match its cast or a ClassCastException follows.
        return new LinkCardViewModel((DeviceLocalService) $this$viewModel.e(xj.h0_2.b(DeviceLocalService.class), null, null), (Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (UserPreferences) $this$viewModel.e(xj.h0_2.b(UserPreferences.class), null, null), (CardLocalService) $this$viewModel.e(xj.h0_2.b(CardLocalService.class), null, null), (AnalyticsTracker) $this$viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null));
    }
}
