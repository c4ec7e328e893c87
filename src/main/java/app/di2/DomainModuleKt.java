package app.di2;

public final class DomainModuleKt {
    /**
     * Built once when the class initializes; the getter always returns this same object.
     */
    private static final to.a_2 domainModule = yo.b_2.b(false, DomainModule.INSTANCE, 1, null);

    public static final to.a_2 getDomainModule() {
        return domainModule;
    }
}
