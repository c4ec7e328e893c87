package account;

import com.torvovik.yoto.R;

/**
 * Layouts of the Players tab. The device row is players_device_item: the name device_item is the
 * link-card device list's layout, which binds another class.
 */
public final class LayoutResIds {
    public static final int fragment_account = R.layout.fragment_account;
    public static final int listScreen = R.layout.fragment_account;
    public static final int fragment_logged_out = R.layout.fragment_logged_out;
    public static final int pageToolbar = R.layout.fragment_logged_out;
    public static final int device_item = R.layout.players_device_item;
    public static final int member_item = R.layout.member_item;
    public static final int detailsPanel = R.layout.bottom_sheet_member_actions;
    public static final int smallPanel = R.layout.bottom_sheet_remove_user;
    public static final int widePanel = R.layout.bottom_sheet_verify;

    private LayoutResIds() {}
}
