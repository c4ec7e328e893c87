/*
 * Names two color resource ids from the app's R class as constants.
 */
package app.device2;

import com.torvovik.yoto.R;

public final class ColorResources {
    public static final int primaryColor = R.color.composable_subtitle;
    public static final int surfaceColor = R.color.composable_surface;
}
