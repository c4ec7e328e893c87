package app.di2;

public final class DataModuleKt {
    /**
     * Built once when the class initializes; the getter always returns this same object.
     */
    private static final to.a_2 dataModule = yo.b_2.b(false, DataModule.INSTANCE, 1, null);

    public static final to.a_2 getDataModule() {
        return dataModule;
    }
}
