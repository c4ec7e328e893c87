/*
 * Assembles a new EditAlarmViewModel per request from nine dependencies looked up in the Koin
 * scope. Its SelectedAlarmHolder is the same singleton that AlarmsViewModel receives.
 * ConfigEmitter and PlayerSettingsLocalService are also shared singletons, while the remaining six
 * come from whatever definitions the scope holds.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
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

/**
 * Arity-two Lambda so Koin can invoke it as its definition function.
 */
final class EditAlarmViewModelFactory extends Lambda<EditAlarmViewModel> implements Function2<Scope, ParametersHolder, EditAlarmViewModel> {

    /**
     * Stateless, so this one instance serves every call.
     */
    public static final EditAlarmViewModelFactory INSTANCE = new EditAlarmViewModelFactory();

    EditAlarmViewModelFactory() {
        super(2);
    }

    @Override
    public final EditAlarmViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        // The null checks run first, so a bad call fails before any dependency is resolved.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Argument order must match the EditAlarmViewModel constructor. If nothing has requested
        // PlayerSettingsLocalService yet, resolving it here first builds it and both repositories.
        return new EditAlarmViewModel((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (ConfigEmitter) scope.get(Reflection.getOrCreateKotlinClass(ConfigEmitter.class), null, null), (PlayerSettingsLocalService) scope.get(Reflection.getOrCreateKotlinClass(PlayerSettingsLocalService.class), null, null), (CmsService) scope.get(Reflection.getOrCreateKotlinClass(CmsService.class), null, null), (SelectedAlarmHolder) scope.get(Reflection.getOrCreateKotlinClass(SelectedAlarmHolder.class), null, null), (DeviceLocalService) scope.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null, null), (CardLocalService) scope.get(Reflection.getOrCreateKotlinClass(CardLocalService.class), null, null), (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null));
    }
}
