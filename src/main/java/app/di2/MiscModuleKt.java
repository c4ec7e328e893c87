package app.di2;

public final class MiscModuleKt {
    /**
     * Built once when the class initializes; the getter always returns this same object.
     */
    private static final to.a_2 miscModule = yo.b_2.b(false, MiscModule.INSTANCE, 1, null);

    public static final to.a_2 getMiscModule() {
        return miscModule;
    }
}
