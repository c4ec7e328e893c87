/*
 * Builds a PrepareDeviceViewModel on each request from four scope lookups, one of which yields the
 * shared NetworkService singleton.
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
import app.pairing.NetworkService;
import app.pairing.PrepareDeviceViewModel;

import app.preferences.PreferenceStore;

final class PrepareDeviceViewModelFactory extends Lambda<PrepareDeviceViewModel> implements Function2<Scope, ParametersHolder, PrepareDeviceViewModel> {
    public static final PrepareDeviceViewModelFactory INSTANCE = new PrepareDeviceViewModelFactory();

    PrepareDeviceViewModelFactory() {
        super(2);
    }

    @Override
    public final PrepareDeviceViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // The null checks run first, so a null scope fails before any dependency is created.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments follow constructor order: AnalyticsTracker, Logger2, PreferenceStore,
        // NetworkService. Each lookup uses no qualifier and no parameters, matching the
        // unqualified definitions in AppModuleDefinition; the ParametersHolder is only
        // null-checked.
        return new PrepareDeviceViewModel((AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (PreferenceStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (NetworkService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null));
    }
}
