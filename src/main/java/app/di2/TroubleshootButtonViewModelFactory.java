package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.devices.local.DeviceLocalService;
import app.troubleshoot.TroubleshootButtonViewModel;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds a fresh TroubleshootButtonViewModel per request. None of its three dependencies,
 * DeviceLocalService, Logger2 and AnalyticsTracker, is declared in this module, so all must come
 * from another loaded module.
 */
final class TroubleshootButtonViewModelFactory extends Lambda<TroubleshootButtonViewModel> implements Function2<Scope, uo.a_2, TroubleshootButtonViewModel> {

    public static final TroubleshootButtonViewModelFactory INSTANCE = new TroubleshootButtonViewModelFactory();

    TroubleshootButtonViewModelFactory() {
        super(2);
    }

    @Override
    public final TroubleshootButtonViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        return new TroubleshootButtonViewModel((DeviceLocalService) scope.e(Reflection.b(DeviceLocalService.class), null, null), (Logger2) scope.e(Reflection.b(Logger2.class), null, null), (AnalyticsTracker) scope.e(Reflection.b(AnalyticsTracker.class), null, null));
    }
}
