package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.cms.CmsService;
import app.connection.ConnectionService;
import app.playersettings.PlayerSettingsLocalService;
import app.preferences.PreferenceStore;
import alnorio.AlnoRioViewModel;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds a fresh AlnoRioViewModel per request. Only PlayerSettingsLocalService is declared
 * in this module. Logger2, CmsService, PreferenceStore, ConnectionService and AnalyticsTracker
 * must all be bound by another loaded module, or the first request fails.
 */
final class AlnoRioViewModelFactory extends Lambda<AlnoRioViewModel> implements Function2<Scope, uo.a_2, AlnoRioViewModel> {

    public static final AlnoRioViewModelFactory INSTANCE = new AlnoRioViewModelFactory();

    AlnoRioViewModelFactory() {
        super(2);
    }

    @Override
    public final AlnoRioViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        return new AlnoRioViewModel((PlayerSettingsLocalService) scope.e(Reflection.b(PlayerSettingsLocalService.class), null, null), (Logger2) scope.e(Reflection.b(Logger2.class), null, null), (CmsService) scope.e(Reflection.b(CmsService.class), null, null), (PreferenceStore) scope.e(Reflection.b(PreferenceStore.class), null, null), (ConnectionService) scope.e(Reflection.b(ConnectionService.class), null, null), (AnalyticsTracker) scope.e(Reflection.b(AnalyticsTracker.class), null, null));
    }
}
