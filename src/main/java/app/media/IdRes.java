/*
 * Gathers the view and navigation ids that the media screens reach through their bindings: the
 * add-audio page and its URL dialog, the playlist editor, the track icon screen, and a chapter row
 * with its menu. Many field names differ from the ids they resolve to, so when changing a binding,
 * go by the R id on the right rather than the field name.
 */
package app.media;

import com.torvovik.yoto.R;

/** View ids of the add-audio page (card_page) and its stream URL dialog (text_fields), and the destinations it opens. */
public final class IdRes {
    /**
     * These ids keep the layouts' own id names, unlike the editor and track icon groups below.
     */
    public static final int card_content = R.id.card_content;
    public static final int card_arrow = R.id.card_arrow;
    public static final int card_view = R.id.card_view;
    public static final int card_icon = R.id.card_icon;
    public static final int card_footer = R.id.card_footer;
    public static final int card_title = R.id.card_title;
    public static final int card_subtitle = R.id.card_subtitle;
    public static final int compose_view = R.id.compose_view;
    public static final int card_progress = R.id.card_progress;
    public static final int input_field = R.id.input_field;
    public static final int title_view = R.id.title_view;
    public static final int subtitle_view = R.id.subtitle_view;
    public static final int input_layout = R.id.input_layout;
    public static final int error_view = R.id.error_view;
    public static final int primary_action = R.id.primary_action;
    public static final int footer_view = R.id.footer_view;
    /**
     * These are the destinations the add-audio page opens: the playlists list and the upload
     * screen.
     */
    public static final int playlistsDestination = R.id.playlistsDestination;
    public static final int uploadDestination = R.id.uploadDestination;

    // the playlist editor (page fragment layout, EditPlaylistFragment): header, cover, buttons, title field, chapter list;
    // scrollContainer and loadingSpinner (the cover's upload progress; the icon upload's on the track icon screen) are in both layouts
    public static final int scrollContainer = R.id.page_scroll_container;
    public static final int bottomBar = R.id.edit_playlist_bottom_bar;
    public static final int overlay = R.id.edit_playlist_overlay;
    public static final int closeButton = R.id.edit_playlist_close;
    public static final int captionText = R.id.edit_playlist_caption;
    /**
     * shareButton resolves to edit_playlist_edit_cover, and infoCard to edit_playlist_share. Keep
     * this in mind when wiring either view.
     */
    public static final int shareButton = R.id.edit_playlist_edit_cover;
    public static final int subtitleText = R.id.edit_playlist_subtitle;
    public static final int infoCard = R.id.edit_playlist_share;
    public static final int avatarImage = R.id.edit_playlist_avatar;
    public static final int progressBar = R.id.edit_playlist_saving_progress;
    public static final int composeView = R.id.edit_playlist_title_field;
    public static final int countText = R.id.edit_playlist_count;
    public static final int itemList = R.id.edit_playlist_tracks;
    public static final int contentLayout = R.id.edit_playlist_content;
    public static final int coverImage = R.id.edit_playlist_cover;
    public static final int titleText = R.id.edit_playlist_heading;
    /**
     * favoriteButton resolves to the reset-cover view, and retryButton further down to the delete
     * view.
     */
    public static final int favoriteButton = R.id.edit_playlist_reset_cover;
    public static final int thumbnailImage = R.id.edit_playlist_thumbnail;
    /**
     * primaryButton is the toolbar's save and secondaryButton the layout's other save, so both ids
     * name save views.
     */
    public static final int primaryButton = R.id.edit_playlist_toolbar_save;
    public static final int secondaryButton = R.id.edit_playlist_save;
    public static final int divider = R.id.edit_playlist_divider;
    public static final int retryButton = R.id.edit_playlist_delete;
    public static final int tertiaryButton = R.id.edit_playlist_cancel;
    public static final int loadingSpinner = R.id.page_loading_spinner;
    // the track icon screen (list fragment layout, SelectTrackIconFragment): own icons, public icons, buttons
    public static final int menuButton = R.id.track_icon_info;
    public static final int refreshLayout = R.id.track_icon_refresh;
    public static final int itemCountText = R.id.track_icon_count;
    public static final int listTitleText = R.id.track_icon_upload_text;
    /**
     * backButton resolves to the upload view and listTitleText to its text. sortLayout, emptyText
     * and emptyImage make up the empty state.
     */
    public static final int backButton = R.id.track_icon_upload;
    public static final int sortLayout = R.id.track_icon_empty;
    public static final int emptyText = R.id.track_icon_empty_text;
    public static final int emptyImage = R.id.track_icon_empty_image;
    /**
     * resultList resolves to track_icon_mine and secondaryList to track_icon_public.
     */
    public static final int resultList = R.id.track_icon_mine;
    public static final int footerText = R.id.track_icon_footer;
    public static final int secondaryList = R.id.track_icon_public;
    public static final int listDivider = R.id.track_icon_divider;
    public static final int filterLayout = R.id.track_icon_content;
    /**
     * editButton resolves to the apply-one view, addButton to apply-all, and reloadButton to the
     * delete view.
     */
    public static final int editButton = R.id.track_icon_apply_one;
    public static final int addButton = R.id.track_icon_apply_all;
    public static final int reloadButton = R.id.track_icon_delete;
    public static final int chooseFileItem = R.id.track_icon_choose_file;
    public static final int choosePhotoItem = R.id.track_icon_choose_photo;
    /**
     * imageView resolves to pixel_icon, outside the track_icon naming of this group.
     */
    public static final int imageView = R.id.pixel_icon;
    // a chapter's row in the editor (EditBinding) and its menu (ButtonsBinding)
    public static final int edit_content = R.id.edit_track_content;
    public static final int edit_menu_button = R.id.edit_track_menu;
    /**
     * edit_back_icon resolves to the drag handle, and edit_title to the chapter's number view. The
     * title field is edit_input.
     */
    public static final int edit_back_icon = R.id.edit_track_drag_handle;
    public static final int edit_title = R.id.edit_track_number;
    public static final int edit_input = R.id.edit_track_title;
    public static final int edit_clear_button = R.id.edit_track_clear;
    public static final int edit_icon = R.id.edit_track_icon;
    /**
     * The numbered buttons are the chapter menu's entries: second_button is choose icon,
     * third_button is remove and fourth_button is rename.
     */
    public static final int second_button = R.id.edit_track_choose_icon;
    public static final int third_button = R.id.edit_track_remove;
    public static final int fourth_button = R.id.edit_track_rename;
    /** From a chapter's menu to the track icon screen. */
    public static final int d = R.id.action_playlistEdit_to_selectTrackIcon;

    /**
     * The private constructor keeps this constants holder from ever being instantiated.
     */
    private IdRes() {}
}
