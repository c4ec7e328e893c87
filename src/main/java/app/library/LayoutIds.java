package app.library;

import com.torvovik.yoto.R;

/** Layouts of the player module that its view bindings inflate. */
public final class LayoutIds {
    public static final int simpleDialog = R.layout.dialog_simple_message;
    /** The mini player (ControlBarBinding) and its device picker sheet (FragmentPlayersBinding). */
    public static final int controlBar = R.layout.fragment_minimised_player;
    public static final int FRAGMENT_MINIMISED_PLAYER = R.layout.fragment_minimised_player;
    public static final int FRAGMENT_YOTO_PLAYERS = R.layout.fragment_yoto_players;
    /** A row of the device picker (ImagePanelBinding). */
    public static final int device_item = R.layout.device_item;

    private LayoutIds() {}
}
