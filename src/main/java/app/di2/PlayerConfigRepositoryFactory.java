package app.di2;

import app.network2.ApiClientFactory;
import app.player.PlayerConfigRepository;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Singleton built once from ApiClientFactory, which another loaded module must bind.
 * PlayerSettingsLocalService is its only consumer among these definitions.
 */
final class PlayerConfigRepositoryFactory extends Lambda<PlayerConfigRepository> implements Function2<Scope, uo.a_2, PlayerConfigRepository> {

    public static final PlayerConfigRepositoryFactory INSTANCE = new PlayerConfigRepositoryFactory();

    PlayerConfigRepositoryFactory() {
        super(2);
    }

    @Override
    public final PlayerConfigRepository invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(instanceContext, "it");
        return new PlayerConfigRepository((ApiClientFactory) scope.e(Reflection.b(ApiClientFactory.class), null, null));
    }
}
