/*
 * Supplies the stateless Koin creation function for DeviceApiClient. It combines Logger2 and
 * UserService lookups with the Android Context that the Koin application holds.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;
import app.device2.DeviceApiClient;
import app.user.UserService;

/**
 * Builds a DeviceApiClient; its third argument comes from ModuleExtKt.androidContext on the scope object, as in
 * DeviceInfo and DeviceLocalService.
 */
final class DeviceApiClientFactory extends Lambda<DeviceApiClient> implements Function2<Scope, ParametersHolder, DeviceApiClient> {
    /**
     * Shared instance that DeviceServiceModuleDefinition registers as the DeviceApiClient
     * singleton factory.
     */
    public static final DeviceApiClientFactory INSTANCE = new DeviceApiClientFactory();

    DeviceApiClientFactory() {
        super(2);
    }

    @Override
    public final DeviceApiClient invoke(Scope $this$single, ParametersHolder it) {
        // The null checks run before any lookup.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right, so androidContext runs after both lookups. It
        // fails if the Koin application was started without an Android context.
        return new DeviceApiClient((Logger2) $this$single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (UserService) $this$single.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), ModuleExtKt.androidContext($this$single));
    }
}
