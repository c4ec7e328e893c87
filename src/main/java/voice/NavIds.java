package voice;

import com.torvovik.yoto.R;

/**
 * Screens the recordings list opens: the playlist screens when adding a recording, and sign-in.
 */
public final class NavIds {
    public static final int NAVIGATE_CREATE_PLAYLIST = R.id.voiceCreatePlaylistDestination;
    public static final int NAVIGATE_PLAYLIST_DETAILS = R.id.voicePlaylistDestination;
    public static final int NAVIGATE_EDIT_PLAYLIST = R.id.voiceAddToPlaylistDestination;
    public static final int NAVIGATE_LOGIN_V2 = R.id.voiceLoginDestination;

    private NavIds() {}
}
