/*
 * Holds the Koin module built from DataModuleConfig, created once when the class loads.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

final public class DataModule {
    private static final Module module = ModuleDSLKt.module(false, DataModuleConfig.INSTANCE);

    public static final Module getModule() {
        return module;
    }
}
