package app;

/**
 * Layout resource ids of the player settings screens (the R lookups their bindings and fragments use).
 */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int button_page = R.layout.fragment_troubleshoot_done;
    public static final int list_page = R.layout.fragment_alarms;
    public static final int progress_page = R.layout.fragment_troubleshoot_button;
    public static final int text_item = R.layout.row_ambient_colour;
    public static final int web_page = R.layout.fragment_v1_player_settings;
}
