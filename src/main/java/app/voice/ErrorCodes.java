/*
 * Names the string resources used by the recorder, playback and the recordings list, under the
 * name each caller reads them by. As a result one resource often has two constants: the recordings
 * title, the single-recording delete dialog strings and the generic error each appear twice.
 * Changing one of those resources therefore changes every screen that reads either name.
 */
package app.voice;

import com.torvovik.yoto.R;

/**
 * String resources of the voice screens: toolbar titles, dialog texts, and the error and result
 * messages that the recordings list shows.
 */
public final class ErrorCodes {
    public static final int recordingsTitle = R.string.voice_recordings_title;
    public static final int playbackTitle = R.string.voice_playback_title;
    public static final int recordingTitle = R.string.voice_recording_title;
    public static final int startingTitle = R.string.voice_starting_title;
    public static final int header_title = R.string.voice_recordings_title;
    public static final int deleteDialogTitle = R.string.voice_delete_recording_title;
    public static final int deleteDialogMessage = R.string.voice_delete_recording_message;
    public static final int deleteDialogConfirm = R.string.voice_delete;
    public static final int deleteDialogCancel = R.string.voice_cancel;
    public static final int DELETE_RECORDING_TITLE = R.string.voice_delete_recording_title;
    public static final int DELETE_RECORDING_MESSAGE = R.string.voice_delete_recording_message;
    /**
     * These four point at the plural resources for deleting several recordings; the
     * DELETE_RECORDING_ pair above covers a single recording.
     */
    public static final int DELETE_RECORDINGS_TITLE = R.string.voice_delete_recordings_title;
    public static final int DELETE_RECORDINGS_MESSAGE = R.string.voice_delete_recordings_message;
    public static final int DELETE_POSITIVE = R.string.voice_delete;
    public static final int CANCEL = R.string.voice_cancel;
    public static final int AMOUNT_OF_RECORDINGS = R.string.voice_amount_of_recordings;
    public static final int RECORDINGS_DELETED_TOAST = R.string.voice_toast_recordings_deleted;
    public static final int RECORDING_DELETED_TOAST = R.string.voice_toast_recording_deleted;
    /**
     * SECURITY_ERROR is the only error with its own text; GENERIC_ERROR and DEFAULT_ERROR show the
     * same message.
     */
    public static final int SECURITY_ERROR = R.string.voice_error_security;
    public static final int GENERIC_ERROR = R.string.voice_error_generic;
    public static final int DEFAULT_ERROR = R.string.voice_error_generic;

    private ErrorCodes() {}
}
