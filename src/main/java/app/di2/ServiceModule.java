/*
 * Holds the Koin module declaring JoinFamilyViewModel, V2SubscribeToNewsViewModel, FamilyApiClient
 * and LinkService, built once when the class loads.
 */
package app.di2;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

public final class ServiceModule {
    public static final Module getModule() {
        return module;
    }

    private static final Module module = ModuleDSLKt.module(false, ServiceModuleDefinition.INSTANCE);
}
