/*
 * Builds the Koin module from AuthModuleDefinition once, at class load, and getModule returns that
 * shared instance.
 */
package app.di2;

import org.koin.dsl.ModuleDSLKt;
import org.koin.core.module.Module;

public final class AuthModule {
    private static final Module cachedModule = ModuleDSLKt.module(false, AuthModuleDefinition.INSTANCE);

    public static final Module getModule() {
        return cachedModule;
    }
}
