/*
 * Exposes the playlist-limit dialogs' string resource ids under two sets of names, descriptive
 * fields and upper-case constants, both pointing at the same three resources.
 */
package uploads;

import com.torvovik.yoto.R;

/**
 * Strings of the playlist-limit dialogs shown when recordings are added to a playlist.
 */
public final class UploadStrings {
    public static final int playlistFullDialogMessage = R.string.voice_playlist_full_dialog_message;
    public static final int tooManyRecordingsDialogMessage = R.string.voice_too_many_recordings_dialog_message;
    public static final int dialogButton = R.string.voice_ok;
    /**
     * Each upper-case constant equals one descriptive field above; changing a resource means
     * updating both names.
     */
    public static final int STRING_FORMAT_PLAYLIST_FULL = R.string.voice_playlist_full_dialog_message;
    public static final int STRING_FORMAT_EXCEEDED_MESSAGE = R.string.voice_too_many_recordings_dialog_message;
    public static final int STRING_OK = R.string.voice_ok;

    private UploadStrings() {}
}
