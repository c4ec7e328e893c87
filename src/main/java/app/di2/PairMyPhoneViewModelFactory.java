package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.family.LinkService;
import app.user.callbacks.FamilyLocalService;
import app.pairing.PairMyPhoneViewModel;

import auth.SessionCleanupHook;
import preferences.PreferenceStore;
import ui.UserService;

/**
 * Factory for PairMyPhoneViewModel, the view model with the most dependencies in this module,
 * seven in all.
 */
final class PairMyPhoneViewModelFactory extends xj.q_2<PairMyPhoneViewModel> implements wj.p_2<xo.a_2, uo.a_2, PairMyPhoneViewModel> {
    public static final PairMyPhoneViewModelFactory INSTANCE = new PairMyPhoneViewModelFactory();

    PairMyPhoneViewModelFactory() {
        super(2);
    }

    @Override
    public final PairMyPhoneViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // Order is PreferenceStore, SessionCleanupHook, Logger2, AnalyticsTracker, LinkService,
        // FamilyLocalService, UserService. None of the seven is declared in AppModuleDefinition.
        return new PairMyPhoneViewModel((PreferenceStore) $this$viewModel.e(xj.h0_2.b(PreferenceStore.class), null, null), (SessionCleanupHook) $this$viewModel.e(xj.h0_2.b(SessionCleanupHook.class), null, null), (Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (AnalyticsTracker) $this$viewModel.e(xj.h0_2.b(AnalyticsTracker.class), null, null), (LinkService) $this$viewModel.e(xj.h0_2.b(LinkService.class), null, null), (FamilyLocalService) $this$viewModel.e(xj.h0_2.b(FamilyLocalService.class), null, null), (UserService) $this$viewModel.e(xj.h0_2.b(UserService.class), null, null));
    }
}
