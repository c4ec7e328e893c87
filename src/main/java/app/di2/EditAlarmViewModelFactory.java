package app.di2;

import app.alarms.EditAlarmViewModel;
import app.alarms.SelectedAlarmHolder;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.cms.CmsService;
import app.devices.local.DeviceLocalService;
import app.playerconfig.ConfigEmitter;
import app.playersettings.PlayerSettingsLocalService;
import app.preferences.PreferenceStore;
import cards.local.CardLocalService;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds a fresh EditAlarmViewModel per request from nine dependencies. SelectedAlarmHolder is the
 * singleton it shares with AlarmsViewModel, so both see the same holder object.
 */
final class EditAlarmViewModelFactory extends Lambda<EditAlarmViewModel> implements Function2<Scope, uo.a_2, EditAlarmViewModel> {

    public static final EditAlarmViewModelFactory INSTANCE = new EditAlarmViewModelFactory();

    EditAlarmViewModelFactory() {
        super(2);
    }

    @Override
    public final EditAlarmViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        // DeviceLocalService and CardLocalService are not declared in this module. Like Logger2
        // and the other external types, they must be bound elsewhere.
        return new EditAlarmViewModel((Logger2) scope.e(Reflection.b(Logger2.class), null, null), (AnalyticsTracker) scope.e(Reflection.b(AnalyticsTracker.class), null, null), (ConfigEmitter) scope.e(Reflection.b(ConfigEmitter.class), null, null), (PlayerSettingsLocalService) scope.e(Reflection.b(PlayerSettingsLocalService.class), null, null), (CmsService) scope.e(Reflection.b(CmsService.class), null, null), (SelectedAlarmHolder) scope.e(Reflection.b(SelectedAlarmHolder.class), null, null), (DeviceLocalService) scope.e(Reflection.b(DeviceLocalService.class), null, null), (CardLocalService) scope.e(Reflection.b(CardLocalService.class), null, null), (PreferenceStore) scope.e(Reflection.b(PreferenceStore.class), null, null));
    }
}
