package app.di2;

import app.alarms.PlayerConfigAlarmsViewModel;
import app.analytics.Logger2;
import app.playerconfig.ConfigEmitter;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds a new PlayerConfigAlarmsViewModel per request from Logger2 and the shared ConfigEmitter
 * singleton. Unlike AlarmsViewModel, it does not receive SelectedAlarmHolder.
 */
final class PlayerConfigAlarmsViewModelFactory extends Lambda<PlayerConfigAlarmsViewModel> implements Function2<Scope, uo.a_2, PlayerConfigAlarmsViewModel> {

    public static final PlayerConfigAlarmsViewModelFactory INSTANCE = new PlayerConfigAlarmsViewModelFactory();

    PlayerConfigAlarmsViewModelFactory() {
        super(2);
    }

    @Override
    public final PlayerConfigAlarmsViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        return new PlayerConfigAlarmsViewModel((Logger2) scope.e(Reflection.b(Logger2.class), null, null), (ConfigEmitter) scope.e(Reflection.b(ConfigEmitter.class), null, null));
    }
}
