package app.viewmodel;

import com.torvovik.yoto.R;

/** The menu screens' layouts, under the names their bindings inflate them by. */
public final class LayoutIds {
    public static final int scroll_page_layout = R.layout.fragment_menu;
    public static final int list_layout = R.layout.fragment_get_help;
    public static final int page_layout = R.layout.fragment_check_network;
    public static final int choice_layout = R.layout.fragment_dark_mode_selection;
    public static final int text_layout = R.layout.fragment_dev_diagnostics;

    private LayoutIds() {}
}
