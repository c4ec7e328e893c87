package media;

import com.torvovik.yoto.R;

/** Drawables of the add-audio page: the back arrow and the cover shown when the card has none. */
public final class DrawableRes {
    public static final int default_cover = R.drawable.library_cover_placeholder;
    public static final int ic_back = R.drawable.ic_back;
    public static final int navigationBack = R.drawable.ic_back;

    private DrawableRes() {}
}
