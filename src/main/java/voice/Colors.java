package voice;

import com.torvovik.yoto.R;

/**
 * Colour resources of the recording screen: the countdown and finished tints of the record panel,
 * and the system bar colours.
 */
public final class Colors {
    public static final int countdownTint = R.color.voice_countdown;
    public static final int finishedTint = R.color.voice_recording;
    public static final int statusBar = R.color.voice_background;
    public static final int background = R.color.voice_background;
    public static final int navigationBar = R.color.voice_footer;

    private Colors() {}
}
