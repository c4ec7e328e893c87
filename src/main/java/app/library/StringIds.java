/*
 * Maps the names that the player, the car's browse tree and the card dialogs use onto string
 * resource ids. It only holds constants, and its private constructor blocks instantiation.
 */
package app.library;

import com.torvovik.yoto.R;

/** Strings the player and the car's browse tree show. */
public final class StringIds {
    public static final int myCardsTitle = R.string.auto_my_cards;
    public static final int makeYourOwnTitle = R.string.auto_make_your_own;
    public static final int podcastsTitle = R.string.auto_podcasts;
    public static final int radioTitle = R.string.auto_radio;
    public static final int defaultHeader = R.string.player_default_header;
    public static final int nothing_playing = R.string.nothing_playing;
    /**
     * Each playback command (pause, resume and stop) has its own failure message resource.
     */
    public static final int player_pause_fail = R.string.player_pause_fail;
    public static final int player_resume_fail = R.string.player_resume_fail;
    public static final int player_stop_fail = R.string.player_stop_fail;

    /** The card menu sheet and dialogs of the card details screen (DialogService). */
    public static final int removeCardTitle = R.string.card_remove_title;
    /**
     * removeSharedCardSubtitle is a separate subtitle for the remove dialog. Nothing here decides
     * which of the two subtitles the dialog shows.
     */
    public static final int removeCardSubtitle = R.string.card_remove_subtitle;
    public static final int removeSharedCardSubtitle = R.string.card_remove_shared_subtitle;
    public static final int removeCardConfirm = R.string.card_remove_confirm;
    public static final int removeCardCancel = R.string.card_remove_cancel;
    public static final int failedToRemoveCardMessage = R.string.card_remove_failed_message;
    public static final int deleteFamilyCardMessage = R.string.card_delete_family_message;
    public static final int shareLinkMessage = R.string.card_share_link_message;
    public static final int updatedOnLabel = R.string.card_updated_on;

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private StringIds() {
    }
}
