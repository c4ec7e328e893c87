/*
 * Re-exports View.VISIBLE and View.INVISIBLE under shorter names for other classes.
 */
package app.device2;

import android.view.View;

public class ViewVisibility {
    public static final int visible = View.VISIBLE;
    public static final int invisible = View.INVISIBLE;
}
