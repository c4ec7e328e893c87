package app.voice;

import com.torvovik.yoto.R;

/**
 * Colour resources of the recorder: the running timer and the title.
 */
public final class ColorResources {
    public static final int timerColor = R.color.voice_recording;
    public static final int titleColor = R.color.voice_text_primary;

    private ColorResources() {}
}
