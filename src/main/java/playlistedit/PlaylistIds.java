/*
 * Names the three items of the playlist editor's cover menu, so its click handler can match a
 * chosen item's id against them.
 */
package playlistedit;

import com.torvovik.yoto.R;

/** Items of the playlist editor's cover menu. */
public final class PlaylistIds {
    public static final int MENU_PHOTO_PICKER = R.id.edit_playlist_cover_photo_picker;
    public static final int MENU_CAMERA = R.id.edit_playlist_cover_camera;
    public static final int MENU_FILE_CHOOSER = R.id.edit_playlist_cover_file_chooser;

    private PlaylistIds() {}
}
