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
    // header icons of the playlist editor and the track icon screen
    public static final int iconPrimary = R.drawable.ic_back;
    public static final int iconSecondary = R.drawable.voice_ic_more;
    public static final int listIconPrimary = R.drawable.ic_back;
    public static final int listIconSecondary = R.drawable.voice_ic_more;
    // a track icon's cell, plain and selected
    public static final int background = R.drawable.pixel_icon_background;
    public static final int selectedBackground = R.drawable.pixel_icon_background_selected;

    private DrawableRes() {}
}
