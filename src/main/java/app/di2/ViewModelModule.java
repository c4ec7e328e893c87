package app.di2;

import to.Module;

public final class ViewModelModule {
    public static final Module getModule() {
        return module;
    }

    /**
     * Built once when the class loads; every getModule() call returns this same Module.
     */
    private static final Module module = yo.b_2.b(false, ViewModelModuleDefinition.INSTANCE, 1, null);
}
