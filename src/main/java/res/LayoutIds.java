package res;

/**
 * Layout resource ids of the player settings screens.
 */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int dialog_wifi = R.layout.dialog_wifi;
}
