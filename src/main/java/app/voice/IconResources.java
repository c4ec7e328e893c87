package app.voice;

import com.torvovik.yoto.R;

/**
 * Drawable resources of the voice screens: toolbar icons for each recorder state, the play icon,
 * and the icons of the error message and the swipe-to-delete button.
 */
public final class IconResources {
    public static final int backArrow = R.drawable.voice_ic_back;
    public static final int playbackIcon = R.drawable.voice_ic_recording;
    public static final int recordingIcon = R.drawable.voice_ic_recording;
    public static final int startingIcon = R.drawable.voice_ic_recording;
    public static final int playIcon = R.drawable.voice_ic_play;
    public static final int ERROR = R.drawable.voice_ic_error;
    public static final int DELETE_ICON = R.drawable.voice_ic_delete;

    private IconResources() {}
}
