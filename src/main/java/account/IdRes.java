/*
 * Gives the Players tab's view ids and navigation action ids short aliases, grouped by the layout
 * or sheet they belong to. Each field copies one generated R.id value, so a lookup through this
 * class and one through R.id reach the same view or action. The class holds no state and has no
 * instances.
 */
package account;

import com.torvovik.yoto.R;

/**
 * View and navigation ids of the Players tab (account page, signed-out page, device and member rows,
 * member sheets).
 */
public final class IdRes {
    // navigation (res/xml/nav_account.xml, nav_login.xml)
    public static final int loginDestination = R.id.action_players_to_logged_out;
    /**
     * The field names and R names cross here: loginDestination holds the action to the logged-out
     * page, while this field holds the id generated for loginDestination, so pick by the R name
     * when navigating.
     */
    public static final int nav_graph_new_login = R.id.loginDestination;
    public static final int nav_create_account = R.id.nav_create_account;
    /**
     * Two separate actions leave the Players page: this one reaches the player settings
     * destination, and the next reaches the v1 player settings destination.
     */
    public static final int actionPlayerSettings = R.id.action_players_to_player_settings;
    public static final int actionPlayerSettingsUrl = R.id.action_players_to_v1_player_settings;

    // fragment_account
    public static final int titleText = R.id.titleText;
    /**
     * These ids resolve only inside a view inflated from fragment_account; looking them up in
     * another layout returns null.
     */
    public static final int retryButton = R.id.retryButton;
    public static final int secondList = R.id.secondList;
    public static final int emptyText = R.id.emptyText;
    public static final int itemList = R.id.itemList;
    public static final int pageContentLayout = R.id.pageContentLayout;
    public static final int iconImage = R.id.iconImage;
    public static final int footerText = R.id.footerText;
    public static final int menuButton = R.id.menuButton;
    public static final int container = R.id.container;
    public static final int statusText = R.id.statusText;

    // fragment_logged_out
    public static final int guideline = R.id.guideline;
    public static final int iconView = R.id.iconView;
    public static final int badgeView = R.id.badgeView;
    public static final int toolbarContentLayout = R.id.toolbarContentLayout;
    public static final int toolbarTitleView = R.id.toolbarTitleView;
    public static final int toolbarSubtitleView = R.id.toolbarSubtitleView;
    public static final int toolbarActionButton = R.id.toolbarActionButton;
    public static final int firstButton = R.id.firstButton;
    public static final int secondButton = R.id.secondButton;
    public static final int thirdButton = R.id.thirdButton;

    // device row
    public static final int cardContainer = R.id.cardContainer;
    public static final int cardFooterLayout = R.id.cardFooterLayout;
    public static final int cardActionButton = R.id.cardActionButton;
    public static final int cardBadgeText = R.id.cardBadgeText;

    // family member row
    public static final int cardView = R.id.cardView;
    public static final int cardImageView = R.id.cardImageView;
    public static final int cardSubtitleView = R.id.cardSubtitleView;

    // member actions sheet
    public static final int detailsTitle = R.id.detailsTitle;
    public static final int detailsFirstButton = R.id.detailsFirstButton;
    public static final int detailsSecondButton = R.id.detailsSecondButton;
    public static final int detailsThirdButton = R.id.detailsThirdButton;
    public static final int detailsFourthButton = R.id.detailsFourthButton;
    public static final int detailsFifthButton = R.id.detailsFifthButton;
    public static final int detailsSixthButton = R.id.detailsSixthButton;

    // remove member sheet
    public static final int smallPanelTitle = R.id.smallPanelTitle;
    public static final int smallPanelFirstButton = R.id.smallPanelFirstButton;
    public static final int smallPanelSecondButton = R.id.smallPanelSecondButton;

    // verify e-mail sheet
    public static final int widePanelTitle = R.id.widePanelTitle;
    public static final int widePanelSubtitle = R.id.widePanelSubtitle;
    public static final int widePanelFirstButton = R.id.widePanelFirstButton;
    public static final int widePanelSecondButton = R.id.widePanelSecondButton;

    /**
     * Only the static fields are used; the class is never instantiated.
     */
    private IdRes() {}
}
