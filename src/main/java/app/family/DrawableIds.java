package app.family;

/**
 * The join-family page's drawables (R lookups).
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int linkHeaderBackground = R.drawable.setup_header_background;
}
