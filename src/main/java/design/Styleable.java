/*
 * Re-exports the LimitedVolumeView styleable array and six attribute indices from R. The array
 * goes to obtainStyledAttributes, and each int is an index into the resulting TypedArray, not a
 * colour.
 */
package design;

import com.torvovik.yoto.R;

/**
 * LimitedVolumeView's XML attributes (colours of the track, thumb, tick and label).
 */
public final class Styleable {
    public static final int[] LimitedVolumeView = R.styleable.LimitedVolumeView;
    public static final int activeColor = R.styleable.LimitedVolumeView_activeColor;
    public static final int inactiveColor = R.styleable.LimitedVolumeView_inactiveColor;
    public static final int dashedColor = R.styleable.LimitedVolumeView_dashedColor;
    public static final int tickColor = R.styleable.LimitedVolumeView_tickColor;
    public static final int thumbColor = R.styleable.LimitedVolumeView_thumbColor;
    public static final int labelColor = R.styleable.LimitedVolumeView_labelColor;

    private Styleable() {}
}
