/*
 * Creates a PairMyPhoneViewModel on each request by resolving seven dependencies from the scope by
 * class, with no qualifiers and no parameters. The ParametersHolder is checked for null and then
 * ignored.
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
import app.family.LinkService;
import app.user.callbacks.FamilyLocalService;
import app.pairing.PairMyPhoneViewModel;

import auth.SessionCleanupHook;
import app.preferences.PreferenceStore;
import app.user.UserService;

final class PairMyPhoneViewModelFactory extends Lambda<PairMyPhoneViewModel> implements Function2<Scope, ParametersHolder, PairMyPhoneViewModel> {
    public static final PairMyPhoneViewModelFactory INSTANCE = new PairMyPhoneViewModelFactory();

    PairMyPhoneViewModelFactory() {
        // Arity 2 covers the scope and parameters pair.
        super(2);
    }

    @Override
    public final PairMyPhoneViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Constructor order is PreferenceStore, SessionCleanupHook, Logger2, AnalyticsTracker,
        // LinkService, FamilyLocalService, UserService. The lookups run left to right, so if one
        // has no definition Koin throws there and the view model is never built, though earlier
        // lookups may already have created their instances.
        return new PairMyPhoneViewModel((PreferenceStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (SessionCleanupHook) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionCleanupHook.class), null, null), (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (LinkService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(LinkService.class), null, null), (FamilyLocalService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FamilyLocalService.class), null, null), (UserService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
    }
}
