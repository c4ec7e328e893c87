/*
 * Names the playlist editor's dialog and message texts by the role each one plays, and each
 * constant points at a string id. Several roles share one string, so editing a shared text changes
 * every dialog that uses it.
 */
package playlistedit;

import com.torvovik.yoto.R;

/** Texts of the playlist editor's dialogs and messages. */
public final class PlaylistStrings {
    public static final int DELETE_PLAYLIST_TITLE = R.string.edit_playlist_delete_title;
    public static final int DELETE_PLAYLIST_MESSAGE = R.string.edit_playlist_delete_message;
    public static final int DELETE_PLAYLIST_CONFIRM = R.string.edit_playlist_delete_confirm;
    /**
     * edit_playlist_cancel also backs LAST_TRACK_NEGATIVE and REMOVE_TRACK_CANCEL.
     */
    public static final int DELETE_PLAYLIST_CANCEL = R.string.edit_playlist_cancel;
    public static final int LAST_TRACK_TITLE = R.string.edit_playlist_last_track_title;
    public static final int LAST_TRACK_MESSAGE = R.string.edit_playlist_last_track_message;
    /**
     * This is the same string as DELETE_PLAYLIST_CONFIRM, so the last-track dialog's positive
     * button reads like the delete confirmation.
     */
    public static final int LAST_TRACK_POSITIVE = R.string.edit_playlist_delete_confirm;
    public static final int LAST_TRACK_NEGATIVE = R.string.edit_playlist_cancel;
    public static final int REMOVE_TRACK_TITLE = R.string.edit_playlist_remove_track_title;
    public static final int REMOVE_TRACK_MESSAGE = R.string.edit_playlist_remove_track_message;
    public static final int REMOVE_TRACK_CONFIRM = R.string.edit_playlist_remove_track_confirm;
    public static final int REMOVE_TRACK_CANCEL = R.string.edit_playlist_cancel;
    public static final int SAVE_SUCCESS_TOAST = R.string.edit_playlist_saved;
    public static final int SAVE_ERROR = R.string.edit_playlist_error;
    public static final int DISCARD_TITLE = R.string.edit_playlist_discard_title;
    public static final int DISCARD_MESSAGE = R.string.edit_playlist_discard_message;
    /**
     * The confirm slot carries the keep-editing text and the cancel slot carries the discard text,
     * so whoever builds this dialog must place the buttons by this mapping.
     */
    public static final int DISCARD_CONFIRM = R.string.edit_playlist_keep_editing;
    public static final int DISCARD_CANCEL = R.string.edit_playlist_discard;
    public static final int DELETE_ERROR_TITLE = R.string.edit_playlist_delete_error_title;
    public static final int DELETE_ERROR_MESSAGE = R.string.edit_playlist_delete_error_message;
    public static final int DELETE_ERROR_RETRY = R.string.edit_playlist_retry;

    private PlaylistStrings() {}
}
