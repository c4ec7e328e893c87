/*
 * Maps names used by the player settings screens and the downloads page to layout resource ids
 * from this package's R class. Many fields are second names for a layout already listed.
 * alarmItem, soundItem, colourItem, downloadStatusItem, page, player, iconText, toast_layout and
 * custom_toast each repeat another field's id, so inflating by either name gives the same view
 * tree.
 */
package res;

/**
 * Layout resource ids of the player settings screens.
 */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int alarm_item = R.layout.alarm_item;
    public static final int alarm_sound_item = R.layout.alarm_sound_item;
    public static final int alarmItem = R.layout.alarm_item;
    public static final int card_download_status_item = R.layout.card_download_status_item;
    public static final int dialog_wifi = R.layout.dialog_wifi;
    public static final int fragment_alarms = R.layout.fragment_alarms;
    public static final int fragment_beta_labs = R.layout.fragment_beta_labs;
    public static final int fragment_downloads = R.layout.fragment_downloads;
    public static final int fragment_edit_alarm = R.layout.fragment_edit_alarm;
    public static final int fragment_player_config_advanced = R.layout.fragment_player_config_advanced;
    public static final int fragment_player_config_alarms = R.layout.fragment_player_config_alarms;
    public static final int fragment_player_config_status = R.layout.fragment_player_config_status;
    public static final int fragment_player_config_temporal_card = R.layout.fragment_player_config_temporal_card;
    public static final int fragment_player_config_troubleshoot = R.layout.fragment_player_config_troubleshoot;
    public static final int fragment_player_settings = R.layout.fragment_player_settings;
    public static final int fragment_troubleshoot_button = R.layout.fragment_troubleshoot_button;
    public static final int fragment_troubleshoot_done = R.layout.fragment_troubleshoot_done;
    public static final int fragment_v1_player_settings = R.layout.fragment_v1_player_settings;
    /**
     * iconText names the troubleshoot layout rather than a layout of its own, so a view inflated
     * from it carries the troubleshoot page's ids.
     */
    public static final int iconText = R.layout.fragment_player_config_troubleshoot;
    public static final int page = R.layout.fragment_player_settings;
    public static final int colourItem = R.layout.row_ambient_colour;
    public static final int player = R.layout.fragment_player_config_temporal_card;
    public static final int row_ambient_colour = R.layout.row_ambient_colour;
    public static final int toast_error = R.layout.toast_error;
    /**
     * toast_layout and custom_toast both inflate the error toast; only toast_success gives the
     * success layout, whose text view id is toast_success_text rather than toast_error_text.
     */
    public static final int toast_layout = R.layout.toast_error;
    public static final int toast_success = R.layout.toast_success;
    public static final int custom_toast = R.layout.toast_error;
    public static final int soundItem = R.layout.alarm_sound_item;

    // the downloads page (DownloadsFragment, DownloadsAdapter)
    public static final int downloadStatusItem = R.layout.card_download_status_item;
}
