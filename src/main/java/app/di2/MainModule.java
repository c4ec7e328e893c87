/*
 * Builds the Koin module from MainModuleDefinition once, at class load, and getModule returns that
 * shared instance.
 */
package app.di2;

import org.koin.dsl.ModuleDSLKt;
import org.koin.core.module.Module;

public final class MainModule {
    private static final Module cachedModule = ModuleDSLKt.module(false, MainModuleDefinition.INSTANCE);

    public static final Module getModule() {
        return cachedModule;
    }
}
