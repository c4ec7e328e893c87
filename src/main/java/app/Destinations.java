package app;

import com.torvovik.yoto.R;

/** Where the menu's entries lead (actions of the menu destination). */
public final class Destinations {
    public static final int help = R.id.action_menu_to_getHelp;
    public static final int feedback = R.id.action_menu_to_feedback;

    private Destinations() {}
}
