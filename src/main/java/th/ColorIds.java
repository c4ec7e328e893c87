package th;

import com.torvovik.yoto.R;

/**
 * Colour resource ids of the player settings pages' headers.
 */
public final class ColorIds {
    private ColorIds() {}

    public static final int headerBackground = R.color.pageHeaderBackground;
    public static final int headerText = R.color.pageHeaderText;
}
