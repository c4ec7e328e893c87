package app.di2;

import app.network2.ApiClientFactory;
import app.player.DeviceCommandRepository;
import wj.Function2;
import xj.Intrinsics;
import xj.Lambda;
import xj.Reflection;
import xo.Scope;

/**
 * Singleton definition: the repository is built once and reused by PlayerSettingsLocalService.
 * ApiClientFactory is not declared in this module and must be bound by another.
 */
final class DeviceCommandRepositoryFactory extends Lambda<DeviceCommandRepository> implements Function2<Scope, uo.a_2, DeviceCommandRepository> {

    public static final DeviceCommandRepositoryFactory INSTANCE = new DeviceCommandRepositoryFactory();

    DeviceCommandRepositoryFactory() {
        super(2);
    }

    @Override
    public final DeviceCommandRepository invoke(Scope scope, uo.a_2 instanceContext) {
        Intrinsics.f(scope, "$this$single");
        Intrinsics.f(instanceContext, "it");
        return new DeviceCommandRepository((ApiClientFactory) scope.e(Reflection.b(ApiClientFactory.class), null, null));
    }
}
