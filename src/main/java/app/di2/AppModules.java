package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/**
 * Koin module that registers the player settings view models as factories
 * and the services they share as singletons.
 */
public final class AppModules {

    /**
     * Built once at class load; getModule hands every caller this same instance.
     */
    private static final Module module = ModuleDSLKt.module(false, AppModulesDefinition.INSTANCE);

    public static final Module getModule() {
        return module;
    }
}
