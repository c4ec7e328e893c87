/*
 * Aliases setup drawables under several spellings: HEADER_BACKGROUND, headerBackground and
 * header_background hold one resource, as do getStartedProgress and setupProgress, so these names
 * are interchangeable.
 */
package app.pairing;

/**
 * Setup screens' drawables under the names the setup code uses (R lookups).
 */
public final class DrawableIds {
    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private DrawableIds() {
    }

    public static final int HEADER_BACKGROUND = R.drawable.setup_header_background;
    public static final int headerBackground = R.drawable.setup_header_background;
    public static final int header_background = R.drawable.setup_header_background;
    public static final int getStartedProgress = R.drawable.setup_progress;
    public static final int setupProgress = R.drawable.setup_progress;
    public static final int spinnerErrorBackground = R.drawable.setup_spinner_error_background;
    public static final int wifiSuccessIcon = R.drawable.setup_wifi_success;
}
