/*
 * Gives the view ids of four upload layouts field names grouped by layout, each copying an id from
 * the app package's R class. Android view ids are shared across layouts, so one resource id can
 * appear under several names. cardView, titleText, recyclerView and contentLayout each back a
 * field in more than one group.
 */
package resources;

import com.torvovik.yoto.R;

/**
 * View ids of the upload screens' data-binding layouts (page_list, upload_item,
 * fragment_upload_to_existing_playlist, playlist_list_item), as the binding
 * classes look them up.
 */
public final class ViewIds {
    // page_list: the uploading page
    public static final int loadingLayout = R.id.loadingLayout;
    public static final int avatarImage = R.id.avatarImage;
    public static final int pageCard = R.id.cardView;
    public static final int logoImage = R.id.logoImage;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int pageTitle = R.id.titleText;
    public static final int pageSubtitle = R.id.subtitleText;
    public static final int pageRecycler = R.id.recyclerView;
    public static final int pageProgress = R.id.progressBar;
    public static final int pageContent = R.id.contentLayout;
    public static final int firstButton = R.id.firstButton;
    public static final int secondButton = R.id.secondButton;

    // upload_item: one upload's row
    public static final int itemContent = R.id.contentLayout;
    /**
     * From here on the field names do not match the resource names (loadingBar reads errorIcon,
     * thumbnail reads retryIcon, and so on). To find one of these views in the layout file, search
     * by the R.id name on the right.
     */
    public static final int loadingBar = R.id.errorIcon;
    public static final int spinner = R.id.uploadProgress;
    public static final int thumbnail = R.id.retryIcon;
    public static final int messageText = R.id.messageText;
    public static final int captionText = R.id.captionText;
    public static final int leftIcon = R.id.crossIcon;
    public static final int emptyIcon = R.id.uploadedIcon;
    public static final int errorIcon = R.id.trashIcon;
    public static final int trailingView = R.id.rightIcon;

    // fragment_upload_to_existing_playlist: the playlists to upload into
    public static final int swipeRefresh = R.id.swipeRefresh;
    /**
     * This is the app package's R.id.scrollView, the same value that res.ViewIds.scrollView
     * copies.
     */
    public static final int scrollView = R.id.scrollView;
    public static final int listCard = R.id.cardView;
    public static final int listRecycler = R.id.recyclerView;
    public static final int headerImage = R.id.headerImage;
    public static final int listTitle = R.id.titleText;
    public static final int actionButton = R.id.actionButton;

    // playlist_list_item: one playlist's row
    public static final int itemCard = R.id.cardView;
    public static final int iconImage = R.id.iconImage;
    public static final int labelText = R.id.labelText;
    public static final int closeButton = R.id.rowButton;

    private ViewIds() {}
}
