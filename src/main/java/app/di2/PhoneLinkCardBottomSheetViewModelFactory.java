/*
 * Builds a PhoneLinkCardBottomSheetViewModel for Koin by resolving three unnamed definitions from
 * the calling scope. Lookups run left to right in argument order, CardLocalService first, then
 * Logger2, then AnalyticsTracker, and the lookup parameters are ignored.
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
import galnerix.PhoneLinkCardBottomSheetViewModel;
import cards.local.CardLocalService;

/**
 * Builds a PhoneLinkCardBottomSheetViewModel from only CardLocalService, Logger2 and
 * AnalyticsTracker.
 */
final class PhoneLinkCardBottomSheetViewModelFactory extends Lambda<PhoneLinkCardBottomSheetViewModel> implements Function2<Scope, ParametersHolder, PhoneLinkCardBottomSheetViewModel> {
    /**
     * The factory keeps no state of its own, so this single INSTANCE can be handed to Koin for
     * every lookup.
     */
    public static final PhoneLinkCardBottomSheetViewModelFactory INSTANCE = new PhoneLinkCardBottomSheetViewModelFactory();

    PhoneLinkCardBottomSheetViewModelFactory() {
        super(2);
    }

    @Override
    public final PhoneLinkCardBottomSheetViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // Either check throws if Koin passes null, before any dependency is resolved.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // CardLocalService comes from the Singleton definition in DataModule, which itself needs
        // CardRepository.
        return new PhoneLinkCardBottomSheetViewModel((CardLocalService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null), (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null));
    }
}
