/*
 * Holds the Koin module of auth singletons that ServiceModuleConfig registers, built once when the
 * class loads.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

final public class AuthServiceModule {
    private static final Module module = ModuleDSLKt.module(false, ServiceModuleConfig.INSTANCE);

    public static final Module getModule() {
        return module;
    }
}
