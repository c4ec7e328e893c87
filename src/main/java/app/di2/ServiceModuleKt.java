/*
 * Builds one Koin module from DeviceServiceModuleDefinition at class load and returns that same
 * object on each call.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class ServiceModuleKt {
    private static final Module serviceModule = ModuleDSLKt.module(false, DeviceServiceModuleDefinition.INSTANCE);

    public static final Module getServiceModule() {
        return serviceModule;
    }
}
