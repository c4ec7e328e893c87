package app;

/**
 * Data binding field ids of the player settings screens (the R lookups their bindings and fragments use).
 */
public final class BindingIds {
    private BindingIds() {}

    public static final int _all = 0;
}
