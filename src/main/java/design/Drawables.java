package design;

import com.torvovik.yoto.R;

/**
 * Speaker icons of the limited volume slider: off at volume 0, on above it.
 */
public final class Drawables {
    public static final int speakerOn = R.drawable.ic_speaker_on;
    public static final int speakerOff = R.drawable.ic_speaker_off;

    private Drawables() {}
}
