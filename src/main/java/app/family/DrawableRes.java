package app.family;

/**
 * The news sign-up page's drawables (R lookups).
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int subtitleBackground = R.drawable.setup_header_background;
}
