package app.di2;

import to.Module;
import yo.ModuleDSLKt;

/**
 * Koin module that registers the player settings view models as factories
 * and the services they share as singletons.
 */
public final class AppModules {

    /**
     * Built once at class load; getModule hands every caller this same instance.
     */
    private static final Module module = ModuleDSLKt.b(false, AppModulesDefinition.INSTANCE, 1, null);

    public static final Module getModule() {
        return module;
    }
}
