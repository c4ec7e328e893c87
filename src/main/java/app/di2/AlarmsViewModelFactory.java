package app.di2;

import app.alarms.AlarmsViewModel;
import app.alarms.SelectedAlarmHolder;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.playerconfig.ConfigEmitter;
import app.playersettings.PlayerSettingsLocalService;
import app.preferences.PreferenceStore;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds a new AlarmsViewModel per request. It receives the same SelectedAlarmHolder singleton as
 * EditAlarmViewModel, plus the shared ConfigEmitter and PlayerSettingsLocalService. Logger2,
 * PreferenceStore and AnalyticsTracker need bindings from another module.
 */
final class AlarmsViewModelFactory extends Lambda<AlarmsViewModel> implements Function2<Scope, uo.a_2, AlarmsViewModel> {

    public static final AlarmsViewModelFactory INSTANCE = new AlarmsViewModelFactory();

    AlarmsViewModelFactory() {
        super(2);
    }

    @Override
    public final AlarmsViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        return new AlarmsViewModel((Logger2) scope.e(Reflection.b(Logger2.class), null, null), (PreferenceStore) scope.e(Reflection.b(PreferenceStore.class), null, null), (ConfigEmitter) scope.e(Reflection.b(ConfigEmitter.class), null, null), (SelectedAlarmHolder) scope.e(Reflection.b(SelectedAlarmHolder.class), null, null), (PlayerSettingsLocalService) scope.e(Reflection.b(PlayerSettingsLocalService.class), null, null), (AnalyticsTracker) scope.e(Reflection.b(AnalyticsTracker.class), null, null));
    }
}
