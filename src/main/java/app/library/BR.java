package app.library;

/**
 * Data-binding variable ids of the layouts bound through this holder (the card details screen):
 * 0 stands for every field, viewModel for the bound view model.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
