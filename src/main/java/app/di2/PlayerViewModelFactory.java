package app.di2;

import app.analytics.Logger2;
import app.device.UserPreferences;
import app.playerconfig.PlayerViewModel;
import app.user.UserService;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds a fresh PlayerViewModel per request. Unlike the other view models here, it uses none of
 * this module's singletons. UserService, UserPreferences and Logger2 all come from another module.
 */
final class PlayerViewModelFactory extends Lambda<PlayerViewModel> implements Function2<Scope, uo.a_2, PlayerViewModel> {

    public static final PlayerViewModelFactory INSTANCE = new PlayerViewModelFactory();

    PlayerViewModelFactory() {
        super(2);
    }

    @Override
    public final PlayerViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        return new PlayerViewModel((UserService) scope.e(Reflection.b(UserService.class), null, null), (UserPreferences) scope.e(Reflection.b(UserPreferences.class), null, null), (Logger2) scope.e(Reflection.b(Logger2.class), null, null));
    }
}
