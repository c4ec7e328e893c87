package account;

import android.view.View;

/**
 * Visibility constants copied from View so callers can use them without importing View.
 */
public class ViewVisibility {
    public static final int visible = View.VISIBLE;
    public static final int invisible = View.INVISIBLE;
    public static final int mode = 6;
    /** Binding variable id of the signed-out page's listener (PageToolbarBinding). */
    public static final int listener = 5;
}
