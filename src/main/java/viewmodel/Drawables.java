package viewmodel;

import com.torvovik.yoto.R;

/** Icons of the theme screen. */
public final class Drawables {
    public static final int navigationIcon = R.drawable.menu_ic_back;

    private Drawables() {}
}
