package app.di2;

public final class ServiceModuleKt {
    /**
     * Built once when the class initializes; the getter always returns this same object.
     */
    private static final to.a_2 serviceModule = yo.b_2.b(false, ServiceModule.INSTANCE, 1, null);

    public static final to.a_2 getServiceModule() {
        return serviceModule;
    }
}
