/*
 * Builds one Koin module from UserPreferencesModuleDefinition at class load; it is a different
 * object from RepositoryModule.getModule().
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class RepositoryModuleKt {
    private static final Module repositoryModule = ModuleDSLKt.module(false, UserPreferencesModuleDefinition.INSTANCE);

    public static final Module getRepositoryModule() {
        return repositoryModule;
    }
}
