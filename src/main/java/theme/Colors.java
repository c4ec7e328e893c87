package theme;

import com.torvovik.yoto.R;

/** Colours of the shared composables (the label under a tile button's icon). */
public final class Colors {
    public static final int colorLabel = R.color.tile_button_label;

    private Colors() {}
}
