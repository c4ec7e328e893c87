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

    /** The card details screen (PlayerBindingImpl2, CardBindingImpl for sleep cards), its toast and dialogs. */
    public static final int FRAGMENT_TRACKLISTINGS = R.layout.fragment_tracklistings;
    public static final int FRAGMENT_TRACKLISTINGS_SLEEP = R.layout.fragment_tracklistings_sleep;
    /** The track list's rows (TrackListAdapter); each layout's tag names the row kind the player mapper knows. */
    public static final int CARD_CHAPTER_DURATION = R.layout.text_relative_base;
    public static final int CARD_CHAPTER_TITLE = R.layout.text_relative_secondary_base;
    public static final int CARD_TITLE_DURATION = R.layout.text_relative_primary_base;
    public static final int CARD_TRACK_ITEM = R.layout.card_detail_track_item;
    public static final int player2 = R.layout.fragment_tracklistings;
    public static final int card = R.layout.fragment_tracklistings_sleep;
    public static final int cardPlayer = R.layout.fragment_tracklistings_sleep;
    public static final int toast = R.layout.setup_toast;
    public static final int messageDialog = R.layout.dialog_message;
    public static final int sharePolicyDialog = R.layout.dialog_share_policy;
    public static final int unsharedFamilyDialog = R.layout.dialog_unshared_family_card;
    public static final int verificationDialog = R.layout.dialog_verification;
    public static final int verificationSuccessDialog = R.layout.dialog_verification_success;

    /** The sleep timer's hours and minutes picker (SleepTimerDialog). */
    public static final int pickerDialog = R.layout.picker_dialog;

    private LayoutIds() {}
}
