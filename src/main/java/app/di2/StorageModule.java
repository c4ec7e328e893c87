package app.di2;

import org.koin.core.module.Module;

public final class StorageModule {
    private static final Module cachedModule = yo.b_2.b(false, StorageModuleDefinition.INSTANCE, 1, null);

    /**
     * Returns the Module built once at class load; every call gets the same instance.
     */
    public static final Module getModule() {
        return cachedModule;
    }
}
