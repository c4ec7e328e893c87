package storefeature;

/** The Store tab's binding ids: only _all, the id data binding uses for "every field changed". */
public final class BR {
    public static final int _all = 0;

    private BR() {}
}
