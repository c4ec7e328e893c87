package app.pairing;

/**
 * Setup screens' colours under the names the setup code uses (R lookups).
 */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int statusBar = R.color.setup_status_bar;
    public static final int STATUS_BAR = R.color.setup_status_bar;
    public static final int navigationBar = R.color.setup_navigation_bar;
    public static final int defaultText = R.color.setup_default_text;
    public static final int errorText = R.color.setup_error_text;
}
