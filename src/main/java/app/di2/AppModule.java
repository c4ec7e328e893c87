package app.di2;

/**
 * Built once when the class loads; every getModule caller receives this same instance.
 */
public final class AppModule {
    private static final to.a_2 module = yo.b_2.b(false, AppModuleDefinition.INSTANCE, 1, null);

    public static final to.a_2 getModule() {
        return module;
    }
}
