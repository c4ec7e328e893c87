/*
 * Builds the Koin module once, at class load, and returns that same instance on each call.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class AppModule {
    private static final Module module = ModuleDSLKt.module(false, AppModuleDefinition.INSTANCE);

    public static final Module getModule() {
        return module;
    }
}
