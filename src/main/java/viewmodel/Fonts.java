package viewmodel;

import com.torvovik.yoto.R;

/** Fonts of the theme screen. */
public final class Fonts {
    public static final int regular = R.font.menu_regular;

    private Fonts() {}
}
