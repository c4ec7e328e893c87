/*
 * Creates a new PlayerViewModel per request from UserService, UserPreferences and Logger2. Like
 * TroubleshootButtonViewModelFactory, it takes none of the singletons this module registers.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.device.UserPreferences;
import app.playerconfig.PlayerViewModel;
import app.user.UserService;

final class PlayerViewModelFactory extends Lambda<PlayerViewModel> implements Function2<Scope, ParametersHolder, PlayerViewModel> {

    public static final PlayerViewModelFactory INSTANCE = new PlayerViewModelFactory();

    PlayerViewModelFactory() {
        super(2);
    }

    @Override
    public final PlayerViewModel invoke(Scope scope, ParametersHolder instanceContext) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Each lookup uses a null qualifier and no parameters. A missing definition throws before
        // the constructor runs, so no partial view model is returned.
        return new PlayerViewModel((UserService) scope.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (UserPreferences) scope.get(Reflection.getOrCreateKotlinClass(UserPreferences.class), null, null), (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }
}
