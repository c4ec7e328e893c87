package app.di2;

import app.analytics.Logger2;
import app.device2.DeviceApiClient;
import app.pairing.NetworkService;
import app.pairing.TroubleShootViewModel;

import auth.SessionCleanupHook;
import ui.UserService;

/**
 * Builds a new TroubleShootViewModel per call, because its definition uses the Factory kind.
 */
final class TroubleShootViewModelFactory extends xj.q_2<TroubleShootViewModel> implements wj.p_2<xo.a_2, uo.a_2, TroubleShootViewModel> {
    public static final TroubleShootViewModelFactory INSTANCE = new TroubleShootViewModelFactory();

    TroubleShootViewModelFactory() {
        super(2);
    }

    @Override
    public final TroubleShootViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // The first four dependencies match CannotSeeCodeViewModelFactory in the same order, with
        // NetworkService added last.
        return new TroubleShootViewModel((DeviceApiClient) $this$viewModel.e(xj.h0_2.b(DeviceApiClient.class), null, null), (UserService) $this$viewModel.e(xj.h0_2.b(UserService.class), null, null), (SessionCleanupHook) $this$viewModel.e(xj.h0_2.b(SessionCleanupHook.class), null, null), (Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null), (NetworkService) $this$viewModel.e(xj.h0_2.b(NetworkService.class), null, null));
    }
}
