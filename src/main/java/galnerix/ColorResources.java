package galnerix;

/**
 * Window bar colours of the link-card player list (LinkCardByPlayerFragment).
 */
public final class ColorResources {
    public static final int statusBar = R.color.status_bar;
    public static final int navigationBar = R.color.navigation_bar;

    private ColorResources() {
    }
}
