package app.media;

import com.torvovik.yoto.R;

/** Drawable ids the media screens use. */
public final class DrawableRes {
    /** The picture of a new playlist's artwork before it is shuffled. */
    public static final int z = R.drawable.myo_art_stars;

    private DrawableRes() {}
}
