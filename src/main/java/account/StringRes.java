/*
 * Aliases the string resources of the Players tab's account page, dialogs and sheets, each field
 * copying one R.string value. Several fields point at the same string, so editing one resource
 * changes every dialog that uses it.
 */
package account;

import com.torvovik.yoto.R;

/**
 * Texts of the Players tab's account page, its dialogs and sheets.
 */
public final class StringRes {
    public static final int headerTitle = R.string.players_header_title;
    public static final int devicesTitle = R.string.players_devices_title;
    public static final int noDevicesTitle = R.string.players_no_devices_title;
    public static final int familyDevicesTitle = R.string.players_family_title;
    public static final int familyDevicesEmptyTitle = R.string.players_family_empty_title;
    /**
     * The error alert reuses the delete-account dialog's title, paired with the delete-account
     * error message.
     */
    public static final int alertTitle = R.string.delete_account_dialog_title;
    public static final int alertMessage = R.string.delete_account_error_message;
    public static final int alertOk = R.string.players_ok;
    public static final int deleteAccountMessage = R.string.delete_account_dialog_message;
    public static final int deleteAccountConfirm = R.string.delete_account_dialog_confirm;
    /**
     * deleteAccountCancel, logoutCancel and cancelButton all hold players_cancel, so one text
     * serves all three dialogs.
     */
    public static final int deleteAccountCancel = R.string.players_cancel;
    public static final int logoutTitle = R.string.logout_dialog_title;
    public static final int logoutMessage = R.string.logout_dialog_message;
    public static final int logoutConfirm = R.string.logout_dialog_confirm;
    public static final int logoutCancel = R.string.players_cancel;
    /**
     * These three hold the leave-family dialog's title, subtitle and confirm texts.
     */
    public static final int inviteFamilyTitle = R.string.leave_family_dialog_title;
    public static final int inviteFamilySubtitle = R.string.leave_family_dialog_subtitle;
    public static final int inviteFamilyConfirm = R.string.leave_family_dialog_confirm;
    public static final int cancelButton = R.string.players_cancel;
    public static final int removeUserTitle = R.string.remove_user_dialog_title;
    public static final int removeUserSubtitle = R.string.remove_user_dialog_subtitle;
    public static final int removeUserConfirm = R.string.remove_user_dialog_confirm;
    /**
     * These errors are shown when removing a user or resending the verification e-mail fails.
     */
    public static final int removeUserError = R.string.remove_user_error;
    public static final int resendVerifyError = R.string.verify_email_error;
    public static final int verifyEmailSent = R.string.verify_email_sent;

    /**
     * Only the static fields are used; the class has no instances.
     */
    private StringRes() {}
}
