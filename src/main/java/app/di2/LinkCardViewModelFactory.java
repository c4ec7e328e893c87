/*
 * Creates a LinkCardViewModel by asking the calling Koin scope for each constructor argument by
 * class, with no name and no parameters.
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
import galnerix.LinkCardViewModel;
import cards.local.CardLocalService;
import app.device.UserPreferences;
import app.devices.local.DeviceLocalService;

/**
 * Builds a LinkCardViewModel from five looked-up dependencies; the 2 passed to super matches the
 * two parameters of invoke.
 */
final class LinkCardViewModelFactory extends Lambda<LinkCardViewModel> implements Function2<Scope, ParametersHolder, LinkCardViewModel> {
    public static final LinkCardViewModelFactory INSTANCE = new LinkCardViewModelFactory();

    LinkCardViewModelFactory() {
        super(2);
    }

    @Override
    public final LinkCardViewModel invoke(Scope $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The argument order must match the LinkCardViewModel constructor. Logger2 and
        // AnalyticsTracker come from the singletons in RepositoryModule.getModule(), and Koin
        // throws if any of these types has no loaded definition.
        return new LinkCardViewModel((DeviceLocalService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null), (Logger2) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (UserPreferences) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null, null), (CardLocalService) $this$viewModel.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null), (AnalyticsTracker) $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null));
    }
}
