package app.di;

import yo.b_2;

public final class ServiceModules {

    private static final to.a_2 module = b_2.b(false, ModuleDefinition.INSTANCE, 1, null);

    /**
     * Returns the single module built at class load, the same instance on every call.
     */
    public static final to.a_2 getModule() {
        return module;
    }
}
