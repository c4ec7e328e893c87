package app.media;

import com.torvovik.yoto.R;

/** Drawable ids the media screens use. */
public final class DrawableRes {
    /** The picture of a new playlist's artwork before it is shuffled. */
    public static final int z = R.drawable.myo_art_stars;
    // tile colours of the add-audio page (recordings, file, radio stream) and its header colours
    public static final int y = R.color.add_audio_recordings_tile;
    public static final int a = R.color.add_audio_file_tile;
    public static final int b = R.color.add_audio_radio_tile;
    public static final int card_header_background = R.color.add_audio_header_background;
    public static final int card_header_text = R.color.add_audio_header_text;

    private DrawableRes() {}
}
