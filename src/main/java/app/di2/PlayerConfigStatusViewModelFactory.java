/*
 * Produces a fresh PlayerConfigStatusViewModel per request from four scope lookups. Two of them,
 * ConfigEmitter and PlayerSettingsLocalService, are singletons shared with the other player view
 * models.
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
import app.playerconfig.ConfigEmitter;
import app.playerstatus.PlayerConfigStatusViewModel;
import app.playersettings.PlayerSettingsLocalService;

final class PlayerConfigStatusViewModelFactory extends Lambda<PlayerConfigStatusViewModel> implements Function2<Scope, ParametersHolder, PlayerConfigStatusViewModel> {

    public static final PlayerConfigStatusViewModelFactory INSTANCE = new PlayerConfigStatusViewModelFactory();

    PlayerConfigStatusViewModelFactory() {
        super(2);
    }

    @Override
    public final PlayerConfigStatusViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        // "$this$viewModel" names the receiver in the NullPointerException thrown for a null
        // scope.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // If PlayerSettingsLocalService has not been built yet, this lookup builds it, which in
        // turn builds DeviceCommandRepository and PlayerConfigRepository. The first request
        // therefore pays that cost, and a failure in any of them stops this view model from being
        // created.
        return new PlayerConfigStatusViewModel((Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (ConfigEmitter) scope.get(Reflection.getOrCreateKotlinClass(ConfigEmitter.class), null, null), (AnalyticsTracker) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null), (PlayerSettingsLocalService) scope.get(Reflection.getOrCreateKotlinClass(PlayerSettingsLocalService.class), null, null));
    }
}
