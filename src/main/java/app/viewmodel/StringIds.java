/*
 * Lets a screen's binding find its header title by layout role: each constant is a LayoutIds role
 * name plus _title, and scroll_page_layout has none here.
 */
package app.viewmodel;

import com.torvovik.yoto.R;

/** The header titles of the menu screens' layouts. */
public final class StringIds {
    public static final int list_layout_title = R.string.menu_get_help_title;
    public static final int page_layout_title = R.string.menu_check_network_title;
    public static final int choice_layout_title = R.string.menu_dark_mode_title;
    public static final int text_layout_title = R.string.menu_dev_diagnostics_title;

    private StringIds() {}
}
