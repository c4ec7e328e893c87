/*
 * Gives the colour resources of the player settings screens and the downloads page the names their
 * code reads, each field copying one id from this package's R class. Only ids are held here, so
 * the colour itself still comes from a Context or Resources lookup.
 */
package res;

/**
 * Colour resource ids of the player settings screens.
 */
public final class ColorIds {
    private ColorIds() {}

    public static final int alarm_active = R.color.alarm_active;
    public static final int alarm_inactive = R.color.alarm_inactive;
    public static final int blue = R.color.blue;
    public static final int disabledColor = R.color.disabledColor;
    public static final int enabledColor = R.color.enabledColor;
    public static final int green = R.color.green;
    public static final int off = R.color.off;
    public static final int orange = R.color.orange;
    public static final int pageHeaderBackground = R.color.pageHeaderBackground;
    public static final int pageHeaderText = R.color.pageHeaderText;
    public static final int pink = R.color.pink;
    public static final int red = R.color.red;
    public static final int status_bar = R.color.status_bar;
    /**
     * STATUS_BAR_COLOR and, further down, statusBar hold the same id as status_bar, so all three
     * name one colour and editing that resource changes every screen that uses any of them.
     */
    public static final int STATUS_BAR_COLOR = R.color.status_bar;
    public static final int white = R.color.white;
    public static final int yellow = R.color.yellow;
    public static final int slider_text = R.color.slider_text;
    public static final int checked_day_text = R.color.checked_day_text;
    public static final int unchecked_day_text = R.color.unchecked_day_text;
    public static final int no_days_text = R.color.no_days_text;
    public static final int days_label_text = R.color.days_label_text;

    // the downloads page (DownloadsFragment, DownloadsAdapter)
    public static final int sortTextInactive = R.color.sortTextInactive;
    public static final int sortTextActive = R.color.sortTextActive;
    public static final int toolbarScrolledBackground = R.color.toolbarScrolledBackground;
    public static final int statusBar = R.color.status_bar;
    public static final int inactiveText = R.color.inactiveText;
}
