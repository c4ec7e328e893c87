/*
 * Gives five sign-in string resources constant names: two failure messages and three titles.
 */
package app.common;

import com.torvovik.yoto.R;

/** Strings of the sign-in screens. */
public final class Str {
    public static final int INCORRECT_CREDENTIALS = R.string.login_incorrect_credentials;
    public static final int LOGIN_FAILED = R.string.login_failed;
    /**
     * Each title constant resolves to another screen's title: loginTitle to forgot password,
     * registerTitle to login, settingsTitle to sign-up.
     */
    public static final int loginTitle = R.string.forgot_password_title;
    public static final int registerTitle = R.string.login_title;
    public static final int settingsTitle = R.string.sign_up_title;
}
