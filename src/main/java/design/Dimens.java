/*
 * Holds four dimension resource IDs for the slider's line widths, thumb radius and tick length.
 * They are IDs, not sizes; reading the pixels needs Resources.
 */
package design;

import com.torvovik.yoto.R;

/**
 * Track geometry of the limited volume slider (LimitedVolumeView).
 */
public final class Dimens {
    public static final int strokeWidth = R.dimen.volume_stroke_width;
    public static final int tickStrokeWidth = R.dimen.volume_tick_stroke_width;
    public static final int thumbRadius = R.dimen.volume_thumb_radius;
    public static final int tickHalfLength = R.dimen.volume_tick_half_length;

    private Dimens() {}
}
