package resources;

import com.torvovik.yoto.R;

/** Colours the upload screens' bindings give the nested page header. */
public final class Colors {
    public static final int headerBackground = R.color.headerBackground;
    public static final int headerForeground = R.color.headerForeground;

    private Colors() {}
}
