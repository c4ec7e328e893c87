package app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.cms.CmsService;
import app.connection.ConnectionService;
import app.device.UserPreferences;
import app.playerconfig.ConfigEmitter;
import app.playersettings.PlayerSettingsLocalService;
import app.preferences.PreferenceStore;
import app.user.UserService;
import com.torvovik.yoto.playersettings.PlayerSettingsViewModel;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Builds PlayerSettingsViewModel for its Kind.Factory definition, so each call yields a new
 * instance. Of its nine dependencies, only ConfigEmitter and PlayerSettingsLocalService are
 * declared in this module. The rest must be bound by another loaded module.
 */
final class PlayerSettingsViewModelFactory extends Lambda<PlayerSettingsViewModel> implements Function2<Scope, uo.a_2, PlayerSettingsViewModel> {

    public static final PlayerSettingsViewModelFactory INSTANCE = new PlayerSettingsViewModelFactory();

    PlayerSettingsViewModelFactory() {
        super(2);
    }

    @Override
    public final PlayerSettingsViewModel invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$viewModel");
        Intrinsics.f(instanceContext, "it");
        // Arguments are positional; keep them in the constructor's parameter order.
        return new PlayerSettingsViewModel((UserPreferences) scope.e(Reflection.b(UserPreferences.class), null, null), (ConnectionService) scope.e(Reflection.b(ConnectionService.class), null, null), (AnalyticsTracker) scope.e(Reflection.b(AnalyticsTracker.class), null, null), (UserService) scope.e(Reflection.b(UserService.class), null, null), (CmsService) scope.e(Reflection.b(CmsService.class), null, null), (ConfigEmitter) scope.e(Reflection.b(ConfigEmitter.class), null, null), (Logger2) scope.e(Reflection.b(Logger2.class), null, null), (PlayerSettingsLocalService) scope.e(Reflection.b(PlayerSettingsLocalService.class), null, null), (PreferenceStore) scope.e(Reflection.b(PreferenceStore.class), null, null));
    }
}
