package core;

import com.torvovik.yoto.R;

/**
 * The ambient light presets: their names and colour values, read at the same position.
 */
public final class ColourArrays {
    private ColourArrays() {}

    public static final int ambientColours = R.array.ambient_colours;
    public static final int uiColourValues = R.array.ui_colour_values;
}
