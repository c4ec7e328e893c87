package res;

/**
 * View ids of the player settings layouts.
 */
public final class ViewIds {
    private ViewIds() {}

    public static final int wifi_dialog_add_new = R.id.wifi_dialog_add_new;
    public static final int wifi_dialog_close = R.id.wifi_dialog_close;
    public static final int wifi_dialog_forget = R.id.wifi_dialog_forget;
    public static final int wifi_dialog_go_offline = R.id.wifi_dialog_go_offline;
    public static final int wifi_dialog_message = R.id.wifi_dialog_message;
    public static final int wifi_dialog_progress = R.id.wifi_dialog_progress;
}
