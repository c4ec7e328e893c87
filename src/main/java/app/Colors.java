package app;

import com.torvovik.yoto.R;

/** Colours the menu gives the window's system bars. */
public final class Colors {
    public static final int navigationBar = R.color.menu_navigation_bar;
    public static final int statusBar = R.color.menu_status_bar;

    private Colors() {}
}
