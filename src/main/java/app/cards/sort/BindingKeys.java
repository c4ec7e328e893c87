package app.cards.sort;

/**
 * Data-binding variable ids of the library layouts: 0 stands for every field, viewModel for the
 * bound view model (both spellings the library bindings use).
 */
public final class BindingKeys {
    private BindingKeys() {
    }

    public static final int ALL = 0;
    public static final int all = ALL;
    public static final int VIEW_MODEL = 1;
    public static final int viewModel = VIEW_MODEL;
}
