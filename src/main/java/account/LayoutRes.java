package account;

import com.torvovik.yoto.R;

/** Row layouts of the Players tab's two lists. */
public final class LayoutRes {
    public static final int deviceItem = R.layout.players_device_item;
    public static final int familyMemberItem = R.layout.member_item;

    private LayoutRes() {}
}
