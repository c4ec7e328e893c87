/*
 * Gives constant names to the sign-in screens' navigation ids and view ids, plus the setup steps.
 * The upper-case constants are destinations and actions; the lower-case ones are views named as in
 * R.id.
 */
package app.common;

import com.torvovik.yoto.R;

/**
 * View and navigation ids of the sign-in screens (login, sign-up, forgot password, their header)
 * and the setup link screens.
 */
public final class Id {
    /**
     * AUTH_DESTINATION resolves to the forgot-password destination. LOGIN_DESTINATION and
     * SIGN_IN_DESTINATION are two different ids.
     */
    public static final int AUTH_DESTINATION = R.id.forgotPasswordDestination;
    /**
     * FORGOT_PASSWORD and RESET_SUCCESS_ACTION are navigation actions, from login to forgot
     * password and back again. REGISTER resolves to the create-account navigation id.
     */
    public static final int FORGOT_PASSWORD = R.id.action_login_to_forgot_password;
    public static final int LOGIN_DESTINATION = R.id.loginDestination;
    public static final int REGISTER = R.id.nav_create_account;
    public static final int RESET_SUCCESS_ACTION = R.id.action_forgot_password_to_login;
    public static final int SIGN_IN_DESTINATION = R.id.signInDestination;

    /**
     * The badge, icon, label and row ids each come as a One, Two and Three set.
     */
    public static final int badgeOne = R.id.badgeOne;
    public static final int badgeThree = R.id.badgeThree;
    public static final int badgeTwo = R.id.badgeTwo;
    public static final int bioField = R.id.bioField;
    public static final int bioLayout = R.id.bioLayout;
    /**
     * cancelButton, divider, logoImage, saveButton and titleText also appear in ViewIds and
     * resolve to the same R.id values there.
     */
    public static final int cancelButton = R.id.cancelButton;
    public static final int divider = R.id.divider;
    public static final int errorText = R.id.errorText;
    public static final int footerLayout = R.id.footerLayout;
    public static final int footerText = R.id.footerText;
    public static final int hintText = R.id.hintText;
    public static final int iconOne = R.id.iconOne;
    public static final int iconThree = R.id.iconThree;
    public static final int iconTwo = R.id.iconTwo;
    public static final int imageView = R.id.imageView;
    public static final int inputField = R.id.inputField;
    public static final int inputLayout = R.id.inputLayout;
    public static final int inputText = R.id.inputText;
    public static final int labelOne = R.id.labelOne;
    public static final int labelThree = R.id.labelThree;
    public static final int labelTwo = R.id.labelTwo;
    public static final int loadingBar = R.id.loadingBar;
    public static final int loginButton = R.id.loginButton;
    public static final int logoImage = R.id.logoImage;
    public static final int logoLeft = R.id.logoLeft;
    public static final int logoRight = R.id.logoRight;
    public static final int logoutButton = R.id.logoutButton;
    public static final int messageText = R.id.messageText;
    public static final int nameText = R.id.nameText;
    public static final int notifyCheck = R.id.notifyCheck;
    public static final int passwordField = R.id.passwordField;
    public static final int passwordLayout = R.id.passwordLayout;
    public static final int progressBar = R.id.progressBar;
    public static final int progressSpinner = R.id.progressSpinner;
    /**
     * The register and settings screens each have their own avatar image and e-mail field and
     * layout ids. They are separate from passwordField and passwordLayout.
     */
    public static final int registerAvatarImage = R.id.registerAvatarImage;
    public static final int registerButton = R.id.registerButton;
    public static final int registerEmailField = R.id.registerEmailField;
    public static final int registerEmailLayout = R.id.registerEmailLayout;
    public static final int rowOne = R.id.rowOne;
    public static final int rowThree = R.id.rowThree;
    public static final int rowTwo = R.id.rowTwo;
    public static final int saveButton = R.id.saveButton;
    public static final int scrollView = R.id.scrollView;
    public static final int settingsAvatarImage = R.id.settingsAvatarImage;
    public static final int settingsEmailField = R.id.settingsEmailField;
    public static final int settingsEmailLayout = R.id.settingsEmailLayout;
    /**
     * The three setup ids stand for the start, connect and finish steps.
     */
    public static final int setupConnect = R.id.setupConnect;
    public static final int setupFinish = R.id.setupFinish;
    public static final int setupStart = R.id.setupStart;
    public static final int submitButton = R.id.submitButton;
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleText = R.id.titleText;
    public static final int versionText = R.id.versionText;
}
