/*
 * Builds a SelectWifiViewModel on each request from the Android Context and five scope lookups.
 * NetworkService resolves to the singleton from AppModuleDefinition, so this view model shares it
 * with the other view models that take one.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.pairing.NetworkService;
import app.pairing.SelectWifiViewModel;

import app.preferences.PreferenceStore;
import setup.SetupApiService;

final class SelectWifiViewModelFactory extends Lambda<SelectWifiViewModel> implements Function2<Scope, ParametersHolder, SelectWifiViewModel> {
    public static final SelectWifiViewModelFactory INSTANCE = new SelectWifiViewModelFactory();

    SelectWifiViewModelFactory() {
        super(2);
    }

    /**
     * androidContext fails when Koin has no Android Context registered, so no SelectWifiViewModel
     * can be created in that setup; since this is a factory, the context is looked up again for
     * every instance.
     */
    @Override
    public final SelectWifiViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The scope and parameters are null-checked before the context lookup; the
        // ParametersHolder is not read afterwards.
        Intrinsics.checkNotNullParameter(it, "it");
        // The first argument comes from ModuleExtKt.androidContext, as in NetworkServiceFactory. After it come
        // SetupApiService, PreferenceStore, Logger2, AnalyticsTracker and NetworkService, in that
        // order.
        return new SelectWifiViewModel(ModuleExtKt.androidContext($this$viewModel), (SetupApiService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SetupApiService.class), null, null), (PreferenceStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (NetworkService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null));
    }
}
