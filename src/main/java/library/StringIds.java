/*
 * Gathers the string resource ids of the card details screen as constants, so callers name them in
 * one place. The class cannot be instantiated.
 */
package library;

import com.torvovik.yoto.R;

/** Strings the card details screen (TrackListingsFragment) shows. */
public final class StringIds {
    /**
     * One message for each playback command that can fail: play, pause, resume and stop.
     */
    public static final int playerPlayFail = R.string.player_play_fail;
    public static final int playerPauseFail = R.string.player_pause_fail;
    public static final int playerResumeFail = R.string.player_resume_fail;
    public static final int playerStopFail = R.string.player_stop_fail;
    public static final int errorMessage = R.string.card_error_message;
    public static final int offlineToastPlayTitle = R.string.card_offline_toast_title;
    public static final int offlineToastPlaySubtitle = R.string.card_offline_toast_subtitle;
    /**
     * The confirmation dialog for deleting a card, then the dialog shown when the delete fails,
     * which offers a retry.
     */
    public static final int deleteCardTitle = R.string.card_delete_title;
    public static final int deleteCardMessage = R.string.card_delete_message;
    public static final int deleteCardConfirm = R.string.card_delete_confirm;
    public static final int deleteCardCancel = R.string.card_delete_cancel;
    public static final int deleteFailedTitle = R.string.card_delete_failed_title;
    public static final int deleteFailedMessage = R.string.card_delete_failed_message;
    public static final int deleteFailedRetry = R.string.card_delete_failed_retry;

    private StringIds() {
    }
}
