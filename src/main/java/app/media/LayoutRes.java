/*
 * Maps generated R.layout ids to the short names callers use, one id per constant and no two
 * constants sharing a layout, including the playlist editor and track icon screen fragments.
 */
package app.media;

import com.torvovik.yoto.R;

/** Layouts of the add-audio page and its stream URL dialog. */
public final class LayoutRes {
    public static final int card_page = R.layout.card_page;
    public static final int text_fields = R.layout.text_fields;
    public static final int pageFragment = R.layout.fragment_edit_playlist;
    public static final int listFragment = R.layout.fragment_select_track_icon;
    public static final int pixelIcon = R.layout.pixel_icon_item;
    public static final int editItem = R.layout.edit_track_item;
    public static final int buttons = R.layout.edit_track_menu;

    private LayoutRes() {}
}
