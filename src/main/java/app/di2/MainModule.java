package app.di2;

import org.koin.core.module.Module;

public final class MainModule {
    private static final Module cachedModule = yo.b_2.b(false, MainModuleDefinition.INSTANCE, 1, null);

    /**
     * Returns the one Module built when the class loads; every call gets the same instance.
     */
    public static final Module getModule() {
        return cachedModule;
    }
}
