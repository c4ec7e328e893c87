package menufeature;

import com.torvovik.yoto.R;

/** Icons of the menu screens. */
public final class Drawables {
    public static final int ic_back = R.drawable.menu_ic_back;

    private Drawables() {}
}
