package design;

import com.torvovik.yoto.R;

/**
 * Colours of the limited volume slider (LimitedVolumeView) in its idle, playing and sleep modes.
 */
public final class Colors {
    public static final int primary = R.color.volume_primary;
    public static final int inactive = R.color.volume_inactive;
    public static final int tick = R.color.volume_tick;
    public static final int muted = R.color.volume_muted;
    public static final int playing = R.color.volume_playing;
    public static final int playingAccent = R.color.volume_playing_accent;
    public static final int accent = R.color.volume_accent;
    public static final int textPlaying = R.color.volume_text_playing;

    private Colors() {}
}
