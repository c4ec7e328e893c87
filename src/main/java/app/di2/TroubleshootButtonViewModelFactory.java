/*
 * Builds a new TroubleshootButtonViewModel per request from DeviceLocalService, Logger2 and
 * AnalyticsTracker. Like PlayerViewModelFactory, it takes none of the singletons this module
 * registers.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.devices.local.DeviceLocalService;
import app.troubleshoot.TroubleshootButtonViewModel;

/**
 * Arity-two Lambda so Koin can call it with the requesting scope and parameters.
 */
final class TroubleshootButtonViewModelFactory extends Lambda<TroubleshootButtonViewModel> implements Function2<Scope, ParametersHolder, TroubleshootButtonViewModel> {

    public static final TroubleshootButtonViewModelFactory INSTANCE = new TroubleshootButtonViewModelFactory();

    TroubleshootButtonViewModelFactory() {
        super(2);
    }

    @Override
    public final TroubleshootButtonViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Lookups run left to right, so a missing DeviceLocalService definition throws before
        // Logger2 or AnalyticsTracker is requested.
        return new TroubleshootButtonViewModel((DeviceLocalService) scope.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null), (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null));
    }
}
