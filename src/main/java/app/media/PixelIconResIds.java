/*
 * Holds two resource id constants: a numeric layout id and a menu id.
 */
package app.media;

public final class PixelIconResIds {
    public static final int layoutResId = 2131623937;

    public static final int itemResId = com.torvovik.yoto.R.menu.track_icon_options;
}
