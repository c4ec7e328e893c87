/*
 * Creates a PlayerConfigAlarmsViewModel per request from Logger2 and the shared ConfigEmitter.
 * Unlike AlarmsViewModel, it gets no SelectedAlarmHolder or PlayerSettingsLocalService.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.alarms.PlayerConfigAlarmsViewModel;
import app.analytics.Logger2;
import app.playerconfig.ConfigEmitter;

final class PlayerConfigAlarmsViewModelFactory extends Lambda<PlayerConfigAlarmsViewModel> implements Function2<Scope, ParametersHolder, PlayerConfigAlarmsViewModel> {

    public static final PlayerConfigAlarmsViewModelFactory INSTANCE = new PlayerConfigAlarmsViewModelFactory();

    PlayerConfigAlarmsViewModelFactory() {
        super(2);
    }

    @Override
    public final PlayerConfigAlarmsViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        // Throws NullPointerException before any lookup if called without a scope.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // The ConfigEmitter lookup returns the cached singleton once it exists; the first caller
        // anywhere triggers its construction.
        return new PlayerConfigAlarmsViewModel((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (ConfigEmitter) scope.get(Reflection.getOrCreateKotlinClass(ConfigEmitter.class), null, null));
    }
}
