package th;

import com.torvovik.yoto.R;

/**
 * Layout resource ids of the player settings screens (the R lookups their bindings and fragments use).
 */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int card_row = R.layout.fragment_player_config_advanced;
    public static final int edit_card = R.layout.fragment_player_config_status;
    public static final int main_page = R.layout.fragment_downloads;
    public static final int slider_settings = R.layout.fragment_edit_alarm;
    public static final int small_card = R.layout.fragment_player_config_alarms;
    public static final int web_view = R.layout.fragment_beta_labs;
}
