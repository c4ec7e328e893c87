/*
 * Produces the ActivityStreamService singleton that ViewModelModuleDefinition registers,
 * assembling it from five dependencies pulled from the scope in argument order. The BeamerClient
 * comes from the same module as a singleton built by SingleBindingFactory, so the service and any
 * other BeamerClient user share one client.
 */
package app.di2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.analytics.Logger2;

import app.devices.local.DeviceLocalService;

import app.user.UserService;

import app.user.callbacks.FamilyLocalService;

import app.activitystream.ActivityStreamService;

import app.beamer.BeamerClient;

final class ServiceBindingFactory extends Lambda<ActivityStreamService>
        implements Function2<Scope, ParametersHolder, ActivityStreamService> {
    /**
     * Shared stateless instance stored in the service's bean definition.
     */
    public static final ServiceBindingFactory INSTANCE;

    ServiceBindingFactory() {
        super(2);
    }

    @Override
    public final ActivityStreamService invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Logger2, UserService, DeviceLocalService and FamilyLocalService must resolve from some
        // loaded module; if one has no definition, get throws and the service is not created.
        return new ActivityStreamService(
                (BeamerClient) $this$single.get(Reflection.getOrCreateKotlinClass(BeamerClient.class), null, null),
                (Logger2) $this$single.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null),
                (UserService) $this$single.get(Reflection.getOrCreateKotlinClass(UserService.class), null, null),
                (DeviceLocalService) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceLocalService.class), null,
                        null),
                (FamilyLocalService) $this$single.get(Reflection.getOrCreateKotlinClass(FamilyLocalService.class), null,
                        null));
    }

    static {
        INSTANCE = new ServiceBindingFactory();
    }
}
