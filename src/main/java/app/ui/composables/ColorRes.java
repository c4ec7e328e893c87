/*
 * Maps five color names used by the composables to generated R.color resource IDs, so callers can
 * hand these ints to colorResource lookups.
 */
package app.ui.composables;

import com.torvovik.yoto.R;

/**
 * Resource IDs for colors.
 */
public final class ColorRes {
    public static final int colorTitle = R.color.composable_title;
    public static final int colorSubtitle = R.color.composable_subtitle;
    public static final int colorSurface = R.color.composable_surface;
    public static final int colorTitleMuted = R.color.composable_title_muted;
    public static final int colorText = R.color.composable_text;
}
