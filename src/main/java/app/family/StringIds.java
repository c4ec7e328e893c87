/*
 * Maps the join-family page's text names onto string resource ids, so its code refers to texts
 * through these constants. The class holds no state and cannot be instantiated.
 */
package app.family;

/**
 * The join-family page's texts (R lookups).
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int joinFamilyTitle = R.string.setup_join_family_title;
    public static final int claimPlayerTitle = R.string.link_claim_player_title;
    public static final int claimPlayerMessage = R.string.link_claim_player_message;
    public static final int claimPlayerConfirm = R.string.link_claim_player_confirm;
    /**
     * claimPlayerCancel and joinFamilyCancel both resolve to link_cancel, so editing that one
     * string changes the cancel label of both dialogs.
     */
    public static final int claimPlayerCancel = R.string.link_cancel;
    public static final int joinFamilyDialogTitle = R.string.link_join_family_dialog_title;
    public static final int joinFamilyMessage = R.string.link_join_family_message;
    public static final int leaveFamilyMessage = R.string.link_leave_family_message;
    public static final int joinFamilyConfirm = R.string.link_join_family_confirm;
    public static final int joinFamilyCancel = R.string.link_cancel;
    public static final int joinFamilyError = R.string.link_join_family_error;
    public static final int overflowSuffix = R.string.link_family_overflow_suffix;
}
