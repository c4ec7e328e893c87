/*
 * Gives the sign-in screens' colours constant names. Several names are pairs that resolve to the
 * same colour.
 */
package app.common;

import com.torvovik.yoto.R;

/** Colours of the sign-in screens: field icon tints and the system bars. */
public final class ColorResources {
    /**
     * ERROR, FOCUSED and VALID each resolve to the same colour as their ICON_ counterpart below.
     * UNFOCUSED and ICON_DEFAULT share the default icon tint.
     */
    public static final int ERROR = R.color.login_icon_error;
    public static final int FOCUSED = R.color.login_icon_focused;
    public static final int UNFOCUSED = R.color.login_icon_default;
    public static final int VALID = R.color.login_icon_valid;
    public static final int ICON_DEFAULT = R.color.login_icon_default;
    public static final int ICON_ERROR = R.color.login_icon_error;
    public static final int ICON_FOCUSED = R.color.login_icon_focused;
    public static final int ICON_VALID = R.color.login_icon_valid;
    public static final int NAVIGATION_BAR = R.color.login_navigation_bar;
    /**
     * SCREEN_STATUS_BAR and STATUS_BAR_SCREEN are one colour under two names. STATUS_BAR is a
     * separate resource.
     */
    public static final int SCREEN_STATUS_BAR = R.color.login_screen_status_bar;
    public static final int STATUS_BAR_SCREEN = R.color.login_screen_status_bar;
    public static final int STATUS_BAR = R.color.login_status_bar;
}
