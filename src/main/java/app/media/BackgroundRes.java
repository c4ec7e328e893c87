package app.media;

import com.torvovik.yoto.R;

/** Colour ids the media screens use. */
public final class BackgroundRes {
    /** The background of a new playlist's artwork before it is shuffled. */
    public static final int C = R.color.light_blue;
    // tile icons of the add-audio page (recordings, file, radio stream)
    public static final int a = R.drawable.voice_ic_recording;
    public static final int b = R.drawable.ic_auto_make_your_own;
    public static final int c = R.drawable.ic_auto_radio;

    private BackgroundRes() {}
}
