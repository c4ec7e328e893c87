package playlistedit;

import com.torvovik.yoto.R;

/** Colours of the playlist editor: the tint over the cover while it uploads, the status and navigation bars. */
public final class PlaylistColors {
    public static final int ICON_TINT = R.color.edit_playlist_cover_uploading_tint;
    public static final int STATUS_BAR_COLOR = R.color.edit_playlist_status_bar;
    public static final int NAV_BAR_COLOR = R.color.edit_playlist_navigation_bar;

    private PlaylistColors() {}
}
