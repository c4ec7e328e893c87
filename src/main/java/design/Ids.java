package design;

import com.torvovik.yoto.R;

/**
 * Views of the limited_volume layout that LimitedVolumeView looks up.
 */
public final class Ids {
    public static final int speakerIcon = R.id.speakerIcon;
    public static final int volumeLabel = R.id.volumeLabel;
    public static final int limitedVolumeSeekbar = R.id.limitedVolumeSeekbar;

    private Ids() {}
}
