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

    private StringRes() {}
}
