package app.ui.composables;

/**
 * Resource IDs for drawables.
 */
public final class DrawableRes {
    /**
     * Typed as plain int, so the compiler cannot check they name drawables.
     */
    public static final int iconPlaceholder = 2131230911;

    public static final int iconArrow = 2131230994;
}
