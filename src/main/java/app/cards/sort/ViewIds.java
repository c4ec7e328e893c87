/*
 * Gives the library bindings' view and navigation ids short constant names that resolve to R.id
 * values. A card row's views come first, then a few destinations and actions, then the remaining
 * ids in alphabetical order. Most names match their resource one to one, apart from the one- and
 * two-letter constants and viewCard.
 */
package app.cards.sort;

import com.torvovik.yoto.R;

/**
 * Library view ids under the names the library bindings use.
 */
public final class ViewIds {
    private ViewIds() {
    }

    /**
     * The heading and the card container, image, button and title ids are the views a library card
     * row uses.
     */
    public static final int heading = R.id.heading;
    public static final int cardView = R.id.cardView;
    public static final int cardImage = R.id.cardImage;
    public static final int cardButton = R.id.cardButton;
    public static final int cardTitle = R.id.cardTitle;
    public static final int a = R.id.libraryToastText;
    public static final int q0 = R.id.myoScrollView;
    public static final int dimmedArea = R.id.dimmedArea;
    public static final int toast_title = R.id.toast_title;
    public static final int toast_message = R.id.toast_message;
    /**
     * Despite its name, viewCard holds a navigation action id from the library to the track
     * listings. It belongs with navigate calls, like the three action constants after it.
     */
    public static final int viewCard = R.id.action_mylibrary_to_trackListingsFragment;
    public static final int action_libraryFragment_to_cardFragment = R.id.action_libraryFragment_to_cardFragment;
    public static final int action_libraryFragment_to_cardPlaybackContainerFragment = R.id.action_libraryFragment_to_cardPlaybackContainerFragment;
    public static final int action_libraryFragment_to_scannerBottomSheetFragment = R.id.action_libraryFragment_to_scannerBottomSheetFragment;
    /**
     * scannerFragment is a destination id, not a view id.
     */
    public static final int scannerFragment = R.id.scannerFragment;
    /**
     * signInAction and upgradeAction are separate ids. Neither one resolves to one of the library
     * actions above.
     */
    public static final int signInAction = R.id.signInAction;
    public static final int upgradeAction = R.id.upgradeAction;
    /**
     * From here to the end the constants run alphabetically, and each resolves to the R.id of the
     * same name.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int button = R.id.button;
    public static final int cancelButton = R.id.cancelButton;
    public static final int card = R.id.card;
    public static final int card2 = R.id.card2;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    public static final int confirmButton = R.id.confirmButton;
    public static final int contentLayout = R.id.contentLayout;
    public static final int countText = R.id.countText;
    public static final int detailActionButton = R.id.detailActionButton;
    /**
     * The detail ids come in numbered sets: two cards, three images and three labels, plus the
     * detail actions and content layout.
     */
    public static final int detailCard1 = R.id.detailCard1;
    public static final int detailCard2 = R.id.detailCard2;
    public static final int detailContentLayout = R.id.detailContentLayout;
    public static final int detailDivider = R.id.detailDivider;
    public static final int detailImage1 = R.id.detailImage1;
    public static final int detailImage2 = R.id.detailImage2;
    public static final int detailImage3 = R.id.detailImage3;
    public static final int detailLabel1 = R.id.detailLabel1;
    public static final int detailLabel2 = R.id.detailLabel2;
    public static final int detailLabel3 = R.id.detailLabel3;
    public static final int detailMenuButton = R.id.detailMenuButton;
    public static final int detailNextButton = R.id.detailNextButton;
    public static final int detailPrevButton = R.id.detailPrevButton;
    public static final int divider = R.id.divider;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int expandedMenu = R.id.expandedMenu;
    public static final int footer = R.id.footer;
    /**
     * The grid ids for the card, icon, second icon and title form one group, alongside the list
     * and screen groups below.
     */
    public static final int gridCard = R.id.gridCard;
    public static final int gridIcon = R.id.gridIcon;
    public static final int gridSecondIcon = R.id.gridSecondIcon;
    public static final int gridTitle = R.id.gridTitle;
    public static final int headerLayout = R.id.headerLayout;
    public static final int icon = R.id.icon;
    public static final int iconImage = R.id.iconImage;
    public static final int image2 = R.id.image2;
    /**
     * label1 to label4 are four consecutive ids.
     */
    public static final int label1 = R.id.label1;
    public static final int label2 = R.id.label2;
    public static final int label3 = R.id.label3;
    public static final int label4 = R.id.label4;
    public static final int list = R.id.list;
    /**
     * The list ids cover an image, a recycler view, a subtitle and a title. recyclerList and
     * recyclerView further down are different ids.
     */
    public static final int listImage = R.id.listImage;
    public static final int listRecyclerView = R.id.listRecyclerView;
    public static final int listSubtitle = R.id.listSubtitle;
    public static final int listTitle = R.id.listTitle;
    public static final int logoImage = R.id.logoImage;
    public static final int menuButton = R.id.menuButton;
    public static final int nextButton = R.id.nextButton;
    public static final int overlayLayout = R.id.overlayLayout;
    public static final int panelIcon = R.id.panelIcon;
    public static final int panelList = R.id.panelList;
    public static final int prevButton = R.id.prevButton;
    public static final int recyclerList = R.id.recyclerList;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int retryButton = R.id.retryButton;
    public static final int saveButton = R.id.saveButton;
    /**
     * The screen ids cover an action button, a recycler view, a subtitle and a title.
     */
    public static final int screenActionButton = R.id.screenActionButton;
    public static final int screenRecyclerView = R.id.screenRecyclerView;
    public static final int screenSubtitle = R.id.screenSubtitle;
    public static final int screenTitle = R.id.screenTitle;
    public static final int secondIcon = R.id.secondIcon;
    public static final int spacer = R.id.spacer;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
}
