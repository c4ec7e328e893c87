package app;

/**
 * String resource ids of the player settings screens (the R lookups their bindings and fragments use).
 */
public final class StringIds {
    private StringIds() {}

    public static final int button_page_header_title = R.string.troubleshoot_title;
    public static final int progress_page_header_title = R.string.troubleshoot_title;
    public static final int web_page_header_title = R.string.pageTitle;
}
