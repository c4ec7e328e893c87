/*
 * Supplies the stateless Koin creation function for DownloadsViewModel. Its invoke method
 * null-checks its scope and holder, then resolves six collaborators by class from the scope and
 * passes them to the constructor in its declared order.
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
import app.cms.CmsService;
import connection.ConnectionService;
import app.playersettings.PlayerSettingsLocalService;
import app.preferences.PreferenceStore;
import alnorio.DownloadsViewModel;

/**
 * Builds a fresh DownloadsViewModel per request. Only PlayerSettingsLocalService is declared
 * in this module. Logger2, CmsService, PreferenceStore, ConnectionService and AnalyticsTracker
 * must all be bound by another loaded module, or the first request fails.
 */
final class DownloadsViewModelFactory extends Lambda<DownloadsViewModel> implements Function2<Scope, ParametersHolder, DownloadsViewModel> {

    /**
     * One shared instance serves every view model request.
     */
    public static final DownloadsViewModelFactory INSTANCE = new DownloadsViewModelFactory();

    DownloadsViewModelFactory() {
        super(2);
    }

    /**
     * The holder's parameters are never read, so anything passed when the view model is requested
     * is dropped.
     */
    @Override
    public final DownloadsViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        // The label strings only name the Kotlin receiver and lambda parameter in the failure
        // message.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Lookups run left to right: PlayerSettingsLocalService, Logger2, CmsService,
        // PreferenceStore, ConnectionService, then AnalyticsTracker. A get that finds no
        // definition throws, possibly after earlier lookups have already created their instances.
        return new DownloadsViewModel((PlayerSettingsLocalService) scope.get(Reflection.getOrCreateKotlinClass(PlayerSettingsLocalService.class), null, null), (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (CmsService) scope.get(Reflection.getOrCreateKotlinClass(CmsService.class), null, null), (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (ConnectionService) scope.get(Reflection.getOrCreateKotlinClass(ConnectionService.class), null, null), (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null));
    }
}
