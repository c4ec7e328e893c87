package playlistedit;

import com.torvovik.yoto.R;

/** The playlist editor's cover menu (photo picker, camera, file chooser). */
public final class PlaylistMenus {
    public static final int COVER_OPTIONS = R.menu.edit_playlist_cover_options;

    private PlaylistMenus() {}
}
