package design;

import com.torvovik.yoto.R;

/**
 * The layout LimitedVolumeView inflates into itself (speaker icon, volume label, seek bar).
 */
public final class HeaderLayoutIds {
    public static final int limitedVolume = R.layout.limited_volume;

    private HeaderLayoutIds() {}
}
