package menufeature;

import com.torvovik.yoto.R;

/** Colours the menu screens give the window. */
public final class Colors {
    public static final int status_bar = R.color.menu_status_bar;

    private Colors() {}
}
