package icons;

import com.torvovik.yoto.R;

/** Player pictures by model and online state, for the Players tab's device rows. */
public final class PlayerIcons {
    public static final int playerV2Online = R.drawable.ic_player_v2_online;
    public static final int playerV2Offline = R.drawable.ic_player_v2_offline;
    public static final int playerMiniOnline = R.drawable.ic_player_mini_online;
    public static final int playerMiniOffline = R.drawable.ic_player_mini_offline;
    public static final int playerV1Online = R.drawable.ic_player_v1_online;
    public static final int playerV1Offline = R.drawable.ic_player_v1_offline;

    private PlayerIcons() {}
}
