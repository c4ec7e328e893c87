package voice;

import com.torvovik.yoto.R;

/**
 * View and navigation ids of the recording screen: the child container, the permissions dialog's
 * button, the screen itself and the screens it opens.
 */
public final class Ids {
    public static final int fragmentContainer = R.id.content_frame;
    public static final int dismissButton = R.id.permissions_ok;
    public static final int createPlaylistScreen = R.id.voiceCreatePlaylistDestination;
    public static final int playlistScreen = R.id.voicePlaylistDestination;
    public static final int addToPlaylistScreen = R.id.voiceAddToPlaylistDestination;
    public static final int loginScreen = R.id.voiceLoginDestination;
    public static final int recorderScreen = R.id.recordVoiceFragment;
    public static final int findOutHowScreen = R.id.recordFindOutHowFragment;

    private Ids() {}
}
