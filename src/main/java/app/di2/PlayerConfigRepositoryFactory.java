/*
 * Builds the PlayerConfigRepository singleton from the ApiClientFactory found in the calling
 * scope. Its only consumer in this module is PlayerSettingsLocalService.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.network2.ApiClientFactory;
import app.player.PlayerConfigRepository;

final class PlayerConfigRepositoryFactory extends Lambda<PlayerConfigRepository> implements Function2<Scope, ParametersHolder, PlayerConfigRepository> {

    public static final PlayerConfigRepositoryFactory INSTANCE = new PlayerConfigRepositoryFactory();

    PlayerConfigRepositoryFactory() {
        super(2);
    }

    @Override
    public final PlayerConfigRepository invoke(Scope scope, ParametersHolder instanceContext) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Runs once per Koin application because of the singleton registration. An unresolved
        // ApiClientFactory makes the lookup throw to the first requester.
        return new PlayerConfigRepository((ApiClientFactory) scope.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null));
    }
}
