package resources;

import com.torvovik.yoto.R;

/** Strings the upload screens' bindings set. */
public final class Strings {
    public static final int pageListTitle = R.string.pageListTitle;
    public static final int refreshableListTitle = R.string.refreshableListTitle;

    private Strings() {}
}
