package app.di2;

public final class ViewModelsKt {
    /**
     * Built once when the class initializes; the getter always returns this same object.
     */
    private static final to.a_2 viewModelsModule = yo.b_2.b(false, ViewModelsModule.INSTANCE, 1, null);

    public static final to.a_2 getViewModelsModule() {
        return viewModelsModule;
    }
}
