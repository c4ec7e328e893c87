package app.di2;

import app.analytics.Logger2;
import app.device2.DeviceApiClient;
import app.pairing.CannotSeeCodeViewModel;

import auth.SessionCleanupHook;
import ui.UserService;

/**
 * Builds a new CannotSeeCodeViewModel on every call, because its definition uses the Factory kind.
 */
final class CannotSeeCodeViewModelFactory extends xj.q_2<CannotSeeCodeViewModel> implements wj.p_2<xo.a_2, uo.a_2, CannotSeeCodeViewModel> {
    public static final CannotSeeCodeViewModelFactory INSTANCE = new CannotSeeCodeViewModelFactory();

    CannotSeeCodeViewModelFactory() {
        super(2);
    }

    @Override
    public final CannotSeeCodeViewModel C0(xo.a_2 $this$viewModel, uo.a_2 it) {
        xj.o_2.f($this$viewModel, "$this$viewModel");
        xj.o_2.f(it, "it");
        // Constructor order is DeviceApiClient, UserService, SessionCleanupHook, Logger2. None of
        // these four is declared in AppModuleDefinition.
        return new CannotSeeCodeViewModel((DeviceApiClient) $this$viewModel.e(xj.h0_2.b(DeviceApiClient.class), null, null), (UserService) $this$viewModel.e(xj.h0_2.b(UserService.class), null, null), (SessionCleanupHook) $this$viewModel.e(xj.h0_2.b(SessionCleanupHook.class), null, null), (Logger2) $this$viewModel.e(xj.h0_2.b(Logger2.class), null, null));
    }
}
