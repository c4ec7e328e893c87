package app.voice;

import com.torvovik.yoto.R;

/**
 * Colours the recording screen's binding puts on its nested page header.
 */
public final class ColorIds {
    public static final int header_background = R.color.voice_background;
    public static final int header_foreground = R.color.voice_text_primary;

    private ColorIds() {}
}
