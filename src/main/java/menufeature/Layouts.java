/*
 * Gives the menu module's five fragment layouts names of their own, each constant pointing at an
 * app layout id, so the menu screens inflate their data-binding layouts through this class.
 */
package menufeature;

import com.torvovik.yoto.R;

/** The menu module's data-binding layouts. */
public final class Layouts {
    public static final int fragment_check_network = R.layout.fragment_check_network;
    public static final int fragment_dark_mode_selection = R.layout.fragment_dark_mode_selection;
    public static final int fragment_dev_diagnostics = R.layout.fragment_dev_diagnostics;
    public static final int fragment_get_help = R.layout.fragment_get_help;
    public static final int fragment_menu = R.layout.fragment_menu;

    private Layouts() {}
}
