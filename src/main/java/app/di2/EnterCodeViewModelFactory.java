/*
 * Builds an EnterCodeViewModel on each request from four scope lookups: PreferenceStore,
 * PopCodeCheckService, AnalyticsTracker and Logger2, in constructor order.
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
import app.pairing.EnterCodeViewModel;
import app.pairing.PopCodeCheckService;

import app.preferences.PreferenceStore;

final class EnterCodeViewModelFactory extends Lambda<EnterCodeViewModel> implements Function2<Scope, ParametersHolder, EnterCodeViewModel> {
    public static final EnterCodeViewModelFactory INSTANCE = new EnterCodeViewModelFactory();

    EnterCodeViewModelFactory() {
        super(2);
    }

    @Override
    public final EnterCodeViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // Both arguments are checked for null first; the ParametersHolder is then ignored, so
        // values passed at injection time have no effect.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // PopCodeCheckService is registered as a singleton, so every EnterCodeViewModel shares
        // one; with createdAtStart off, the first request for any of its consumers, this one
        // included, constructs it.
        return new EnterCodeViewModel((PreferenceStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (PopCodeCheckService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PopCodeCheckService.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }
}
