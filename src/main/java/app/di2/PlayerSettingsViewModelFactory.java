/*
 * Builds a new PlayerSettingsViewModel per request from nine dependencies resolved in the Koin
 * scope. It mixes the shared ConfigEmitter and PlayerSettingsLocalService singletons from this
 * module with user, connection, analytics, preference and CMS services.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.cms.CmsService;
import connection.ConnectionService;
import app.device.UserPreferences;
import app.playerconfig.ConfigEmitter;
import app.playersettings.PlayerSettingsLocalService;
import app.preferences.PreferenceStore;
import app.user.UserService;
import com.torvovik.yoto.playersettings.PlayerSettingsViewModel;

/**
 * Arity-two Kotlin Lambda matching the signature of a Koin definition function.
 */
final class PlayerSettingsViewModelFactory extends Lambda<PlayerSettingsViewModel> implements Function2<Scope, ParametersHolder, PlayerSettingsViewModel> {

    /**
     * This instance is stored in the first definition that AppModulesDefinition registers.
     */
    public static final PlayerSettingsViewModelFactory INSTANCE = new PlayerSettingsViewModelFactory();

    PlayerSettingsViewModelFactory() {
        super(2);
    }

    @Override
    public final PlayerSettingsViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        // Null checks on the scope and the parameters holder run before any lookup.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Lookups run in argument order, so UserPreferences is requested first and PreferenceStore
        // last. The first missing definition throws, and the later ones are never requested. The
        // order must match the PlayerSettingsViewModel constructor.
        return new PlayerSettingsViewModel((UserPreferences) scope.get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null, null), (ConnectionService) scope.get(Reflection.getOrCreateKotlinClass(ConnectionService.class), null, null), (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (CmsService) scope.get(Reflection.getOrCreateKotlinClass(CmsService.class), null, null), (ConfigEmitter) scope.get(Reflection.getOrCreateKotlinClass(ConfigEmitter.class), null, null), (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (PlayerSettingsLocalService) scope.get(Reflection.getOrCreateKotlinClass(PlayerSettingsLocalService.class), null, null), (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null));
    }
}
