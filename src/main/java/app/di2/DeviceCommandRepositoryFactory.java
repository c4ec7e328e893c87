/*
 * Builds the DeviceCommandRepository singleton from an ApiClientFactory resolved in the calling
 * scope. PlayerSettingsLocalService receives this instance when it is created.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.network2.ApiClientFactory;
import app.player.DeviceCommandRepository;

final class DeviceCommandRepositoryFactory extends Lambda<DeviceCommandRepository> implements Function2<Scope, ParametersHolder, DeviceCommandRepository> {

    public static final DeviceCommandRepositoryFactory INSTANCE = new DeviceCommandRepositoryFactory();

    DeviceCommandRepositoryFactory() {
        super(2);
    }

    @Override
    public final DeviceCommandRepository invoke(Scope scope, ParametersHolder instanceContext) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(instanceContext, "it");
        // Runs on the first lookup only, since the definition is a singleton. A failure to resolve
        // ApiClientFactory propagates to whoever first asked.
        return new DeviceCommandRepository((ApiClientFactory) scope.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null));
    }
}
