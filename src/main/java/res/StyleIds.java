package res;

/**
 * Style resource ids of the player settings screens.
 */
public final class StyleIds {
    private StyleIds() {}

    public static final int alertDialog = R.style.alertDialog;
}
