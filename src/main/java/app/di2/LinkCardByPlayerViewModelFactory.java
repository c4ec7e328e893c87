/*
 * Builds a LinkCardByPlayerViewModel for Koin from four unnamed lookups in the calling scope:
 * DeviceLocalService, AnalyticsTracker, Logger2 and CardLocalService. Each result is cast to the
 * class it was looked up by, and the ParametersHolder passed in is checked for null but never
 * used.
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
import galnerix.LinkCardByPlayerViewModel;
import cards.local.CardLocalService;
import app.devices.local.DeviceLocalService;

/**
 * Builds a LinkCardByPlayerViewModel from the same dependencies as LinkCardViewModel, without
 * UserPreferences.
 */
final class LinkCardByPlayerViewModelFactory extends Lambda<LinkCardByPlayerViewModel> implements Function2<Scope, ParametersHolder, LinkCardByPlayerViewModel> {
    public static final LinkCardByPlayerViewModelFactory INSTANCE = new LinkCardByPlayerViewModelFactory();

    LinkCardByPlayerViewModelFactory() {
        super(2);
    }

    /**
     * Each get call passes no qualifier and no parameters, so only the unnamed definition for that
     * exact class can satisfy it.
     */
    @Override
    public final LinkCardByPlayerViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // Either check throws if its argument is null, before any dependency is resolved.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // AnalyticsTracker comes before Logger2 here, the reverse of LinkCardViewModelFactory, because
        // the order must follow this constructor.
        return new LinkCardByPlayerViewModel((DeviceLocalService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (CardLocalService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null));
    }
}
