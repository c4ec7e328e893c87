/*
 * Supplies the stateless Koin creation function for DeviceLocalService. Its invoke method reads
 * the Android context first, then resolves storage, logger, preferences, user and analytics
 * services from the scope, in that order.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;
import app.devices.local.DeviceLocalService;
import app.preferences.PreferenceStore;
import storage.StorageService;
import app.user.UserService;

/**
 * Builds a DeviceLocalService from six inputs: the first comes from ModuleExtKt.androidContext and the rest from
 * typed lookups.
 */
final class DeviceLocalServiceFactory extends Lambda<DeviceLocalService> implements Function2<Scope, ParametersHolder, DeviceLocalService> {
    /**
     * Shared instance that DeviceServiceModuleDefinition registers as the third singleton factory.
     */
    public static final DeviceLocalServiceFactory INSTANCE = new DeviceLocalServiceFactory();

    DeviceLocalServiceFactory() {
        super(2);
    }

    /**
     * The context is read before any lookup, so a Koin application started without an Android
     * context fails before any of the five services is resolved.
     */
    @Override
    public final DeviceLocalService invoke(Scope $this$single, ParametersHolder it) {
        // The holder is only null-checked, so nothing passed at get time reaches the service.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // StorageService resolves to the ServiceModule Singleton, and the argument order must
        // match the DeviceLocalService constructor.
        return new DeviceLocalService(ModuleExtKt.androidContext($this$single), (StorageService) $this$single.get(Reflection.getOrCreateKotlinClass(StorageService.class), null, null), (Logger2) $this$single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (PreferenceStore) $this$single.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (UserService) $this$single.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null), (AnalyticsTracker) $this$single.get(Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null));
    }
}
