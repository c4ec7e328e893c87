package app.di2;

public final class RepositoryModuleKt {
    /**
     * Built once when the class initializes; the getter always returns this same object.
     */
    private static final to.a_2 repositoryModule = yo.b_2.b(false, RepositoryModule.INSTANCE, 1, null);

    public static final to.a_2 getRepositoryModule() {
        return repositoryModule;
    }
}
