package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.playerconfig.ConfigEmitter;
import app.playerstatus.PlayerConfigStatusViewModel;
import app.playersettings.PlayerSettingsLocalService;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds a fresh PlayerConfigStatusViewModel per request. Its ConfigEmitter and
 * PlayerSettingsLocalService are the module singletons it shares with the other settings screens.
 * Logger2 and AnalyticsTracker need bindings from another loaded module.
 */
final class PlayerConfigStatusViewModelFactory extends Lambda<PlayerConfigStatusViewModel> implements Function2<Scope, uo.a_2, PlayerConfigStatusViewModel> {

    public static final PlayerConfigStatusViewModelFactory INSTANCE = new PlayerConfigStatusViewModelFactory();

    PlayerConfigStatusViewModelFactory() {
        super(2);
    }

    @Override
    public final PlayerConfigStatusViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        return new PlayerConfigStatusViewModel((Logger2) scope.e(Reflection.b(Logger2.class), null, null), (ConfigEmitter) scope.e(Reflection.b(ConfigEmitter.class), null, null), (AnalyticsTracker) scope.e(Reflection.b(AnalyticsTracker.class), null, null), (PlayerSettingsLocalService) scope.e(Reflection.b(PlayerSettingsLocalService.class), null, null));
    }
}
