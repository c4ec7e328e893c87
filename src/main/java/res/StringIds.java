/*
 * Gives the string resources of the player settings screens and the downloads page Java-visible
 * names, each field copying one id from this package's R class under the resource's own name. Only
 * ids are held, so the text and any format arguments a string takes come from the resource files.
 * Callers resolve them through Context or Resources. No two fields here share an id, unlike the
 * layout, drawable and colour tables.
 */
package res;

/**
 * String resource ids of the player settings screens.
 */
public final class StringIds {
    private StringIds() {}

    /**
     * The alarm summary has separate plain string ids for none, active and active_multi rather
     * than a plurals resource, so the calling code chooses which one to show.
     */
    public static final int playersettings_alarms_none = R.string.playersettings_alarms_none;
    public static final int playersettings_alarms_active = R.string.playersettings_alarms_active;
    public static final int playersettings_alarms_active_multi = R.string.playersettings_alarms_active_multi;
    /**
     * The cancel paragraphs are listed one, three, two in name order; the order they are shown in
     * is set by whatever reads them, not by this class.
     */
    public static final int cancel_paragraph_one = R.string.cancel_paragraph_one;
    public static final int cancel_paragraph_three = R.string.cancel_paragraph_three;
    public static final int cancel_paragraph_two = R.string.cancel_paragraph_two;
    /**
     * The colour labels match by name the colour ids in ColorIds (blue, green, off, orange, pink,
     * red, white, yellow), so each colour has a label here and a colour there.
     */
    public static final int colourBlue = R.string.colourBlue;
    public static final int colourGreen = R.string.colourGreen;
    public static final int colourOff = R.string.colourOff;
    public static final int colourOrange = R.string.colourOrange;
    public static final int colourPink = R.string.colourPink;
    public static final int colourRed = R.string.colourRed;
    public static final int colourWhite = R.string.colourWhite;
    public static final int colourYellow = R.string.colourYellow;
    public static final int connection_error_toast = R.string.connection_error_toast;
    /**
     * There are two sets of day names: dayOne to daySeven here and monday to sunday below. Which
     * weekday dayOne stands for is set by the string resources, not by this class.
     */
    public static final int dayFive = R.string.dayFive;
    public static final int dayFour = R.string.dayFour;
    public static final int dayOne = R.string.dayOne;
    public static final int daySeven = R.string.daySeven;
    public static final int daySix = R.string.daySix;
    public static final int dayThree = R.string.dayThree;
    public static final int dayTwo = R.string.dayTwo;
    public static final int forget_wifi_cancel = R.string.forget_wifi_cancel;
    public static final int forget_wifi_confirm = R.string.forget_wifi_confirm;
    public static final int forget_wifi_title = R.string.forget_wifi_title;
    public static final int max_alarms_dialog_button = R.string.max_alarms_dialog_button;
    public static final int max_alarms_dialog_message = R.string.max_alarms_dialog_message;
    public static final int max_alarms_dialog_title = R.string.max_alarms_dialog_title;
    public static final int pageTitle = R.string.pageTitle;
    public static final int player_error_message = R.string.player_error_message;
    public static final int player_name_error = R.string.player_name_error;
    public static final int player_name_updated = R.string.player_name_updated;
    public static final int playersettings_updated = R.string.playersettings_updated;
    public static final int setADayString = R.string.setADayString;
    public static final int statusCharging = R.string.statusCharging;
    public static final int statusEmpty = R.string.statusEmpty;
    public static final int statusFull = R.string.statusFull;
    public static final int statusGood = R.string.statusGood;
    public static final int statusLow = R.string.statusLow;
    public static final int statusVeryLow = R.string.statusVeryLow;
    public static final int troubleshoot_qr_done = R.string.troubleshoot_qr_done;
    public static final int troubleshoot_qr_message = R.string.troubleshoot_qr_message;
    public static final int troubleshoot_qr_title = R.string.troubleshoot_qr_title;
    public static final int troubleshoot_start_test_error = R.string.troubleshoot_start_test_error;
    public static final int unpairCancel = R.string.unpairCancel;
    public static final int unpairConfirm = R.string.unpairConfirm;
    public static final int unpairMessage = R.string.unpairMessage;
    public static final int unpairTitle = R.string.unpairTitle;
    public static final int monday = R.string.monday;
    public static final int tuesday = R.string.tuesday;
    public static final int wednesday = R.string.wednesday;
    public static final int thursday = R.string.thursday;
    public static final int friday = R.string.friday;
    public static final int saturday = R.string.saturday;
    public static final int sunday = R.string.sunday;
    public static final int add_alarm = R.string.add_alarm;
    public static final int edit_alarm = R.string.edit_alarm;
    public static final int no_days_selected = R.string.no_days_selected;
    /**
     * The alarm errors are split by action into preview, delete and save, and preview also has an
     * offline variant, so the caller must tell an offline failure apart to pick the right message.
     */
    public static final int player_settings_preview_alarm_error = R.string.player_settings_preview_alarm_error;
    public static final int player_settings_preview_alarm_offline_error = R.string.player_settings_preview_alarm_offline_error;
    public static final int player_settings_delete_alarm_error = R.string.player_settings_delete_alarm_error;
    public static final int player_settings_save_alarm_error = R.string.player_settings_save_alarm_error;
    public static final int player_play_fail = R.string.player_play_fail;

    // the downloads page (DownloadsFragment, DownloadsAdapter)
    public static final int downloadsDialogTitle = R.string.downloadsDialogTitle;
    /**
     * downloadsCountText, downloadedTracksCount and downloadedDate are plain string ids; any
     * counts or dates they show must be supplied by the caller when the string is resolved.
     */
    public static final int downloadsDialogText = R.string.downloadsDialogText;
    public static final int downloadsDialogButton = R.string.downloadsDialogButton;
    public static final int downloadsShopLink = R.string.downloadsShopLink;
    public static final int downloadsCountText = R.string.downloadsCountText;
    public static final int notDownloaded = R.string.notDownloaded;
    public static final int downloadedTracksCount = R.string.downloadedTracksCount;
    public static final int downloadedDate = R.string.downloadedDate;
    public static final int systemData = R.string.systemData;
}
