/*
 * Builds the service module once, at class load, from ModuleDefinition and returns that same
 * instance on every call.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class ServiceModules {

    /**
     * The first argument, false, turns off eager creation, so the get_createdAtStart() check in
     * ModuleDefinition skips prepareForCreationAtStart.
     */
    private static final Module module = ModuleDSLKt.module(false, ModuleDefinition.INSTANCE);

    public static final Module getModule() {
        return module;
    }
}
