/*
 * Creates a new AlarmsViewModel per request by resolving six dependencies from the Koin scope. Its
 * SelectedAlarmHolder and ConfigEmitter come from singletons registered in AppModulesDefinition,
 * so every instance shares them with the other alarm and player view models.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.alarms.AlarmsViewModel;
import app.alarms.SelectedAlarmHolder;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.playerconfig.ConfigEmitter;
import app.playersettings.PlayerSettingsLocalService;
import app.preferences.PreferenceStore;

/**
 * Extends Kotlin's Lambda with arity two so Koin can call it as a (Scope, ParametersHolder)
 * definition function.
 */
final class AlarmsViewModelFactory extends Lambda<AlarmsViewModel> implements Function2<Scope, ParametersHolder, AlarmsViewModel> {

    /**
     * A single shared instance is handed to the module definition. It has no fields, so every call
     * behaves the same.
     */
    public static final AlarmsViewModelFactory INSTANCE = new AlarmsViewModelFactory();

    AlarmsViewModelFactory() {
        super(2);
    }

    @Override
    public final AlarmsViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Java evaluates the arguments left to right, so a failing lookup stops before later
        // dependencies are requested. Argument order must match the AlarmsViewModel constructor.
        return new AlarmsViewModel((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (ConfigEmitter) scope.get(Reflection.getOrCreateKotlinClass(ConfigEmitter.class), null, null), (SelectedAlarmHolder) scope.get(Reflection.getOrCreateKotlinClass(SelectedAlarmHolder.class), null, null), (PlayerSettingsLocalService) scope.get(Reflection.getOrCreateKotlinClass(PlayerSettingsLocalService.class), null, null), (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null));
    }
}
