/*
 * Aliases generated R.string ids under the names the add-audio page, the playlist editor and the
 * track icon screen read. Several names share one resource: track_icon_ok backs four constants and
 * edit_playlist_cancel backs three, so editing either string changes every dialog built on those
 * names.
 */
package app.media;

import com.torvovik.yoto.R;

/** Texts of the add-audio page: its tiles (a recordings, b file, c radio stream), header and dialogs. */
public final class StringRes {
    public static final int a = R.string.add_audio_recordings;
    public static final int b = R.string.add_audio_file;
    public static final int c = R.string.add_audio_radio_stream;
    public static final int card_page_title = R.string.add_audio_title;
    public static final int playlist_full_dialog_message = R.string.playlist_full_dialog_message;
    public static final int dialog_ok_button = R.string.dialog_ok_button;
    public static final int max_recordings_dialog_message = R.string.max_recordings_dialog_message;
    public static final int stream_try_again_title = R.string.stream_try_again_title;
    public static final int stream_try_again_message = R.string.stream_try_again_message;
    // the playlist editor's and the track icon screen's headers
    public static final int pageTitle = R.string.edit_playlist_title;
    public static final int listTitle = R.string.track_icon_title;
    // the track icon screen's texts and dialogs
    public static final int iconSourcesText = R.string.track_icon_sources;
    public static final int iconInfoTitle = R.string.track_icon_info_title;
    public static final int iconInfoButton = R.string.track_icon_ok;
    public static final int uploadIconErrorTitle = R.string.track_icon_exists_title;
    public static final int uploadIconErrorMessage = R.string.track_icon_exists_message;
    public static final int uploadIconErrorButton = R.string.track_icon_ok;
    // showLinkifiedDialog(message, positive, negative)
    public static final int uploadFailedTitle = R.string.track_icon_upload_failed_message;
    public static final int uploadFailedMessage = R.string.track_icon_ok;
    public static final int uploadFailedButton = R.string.edit_playlist_cancel;
    public static final int deleteFailedTitle = R.string.track_icon_delete_failed_message;
    public static final int deleteFailedMessage = R.string.track_icon_ok;
    public static final int deleteFailedButton = R.string.edit_playlist_cancel;
    /**
     * The confirm and cancel labels come from the playlist editor's strings, so changing those
     * texts also changes this delete dialog.
     */
    public static final int deleteIconTitle = R.string.track_icon_delete_title;
    public static final int deleteIconMessage = R.string.track_icon_delete_message;
    public static final int deleteIconConfirm = R.string.edit_playlist_delete_confirm;
    public static final int deleteIconCancel = R.string.edit_playlist_cancel;

    private StringRes() {}
}
