package app.media;

import com.torvovik.yoto.R;

/** Colour ids the media screens use. */
public final class BackgroundRes {
    /** The background of a new playlist's artwork before it is shuffled. */
    public static final int C = R.color.light_blue;

    private BackgroundRes() {}
}
