package playlistedit;

import com.torvovik.yoto.R;

/** Drawables of the playlist editor: the toolbar's back arrow and the cover shown when the card has none. */
public final class PlaylistDrawables {
    public static final int NAV_ICON = R.drawable.ic_back;
    public static final int PLACEHOLDER_IMAGE = R.drawable.library_cover_placeholder;

    private PlaylistDrawables() {}
}
