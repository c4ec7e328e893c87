package app.ui.composables;

/**
 * Resource IDs for colors.
 */
public final class ColorRes {
    /**
     * colorTitle is read by Title, and colorSubtitle by Subtitle.
     */
    public static final int colorTitle = 2131099836;
    public static final int colorSubtitle = 2131099870;
    public static final int colorSurface = 2131099834;
    public static final int colorTitleMuted = 2131099842;
}
