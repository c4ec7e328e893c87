/*
 * Maps the link flow's view names onto view ids, and the flow's bindings look views up through
 * these constants. The class only holds them, and its private constructor keeps it from being
 * instantiated.
 */
package app.family;

/**
 * The link flow's view ids under the names its bindings use (R lookups).
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int actionButton = R.id.linkActionButton;
    /**
     * cardHeader, headerIcon and headerTitle are the card header's ids, separate from the
     * linkHeaderIcon and linkHeaderTitle ids further down.
     */
    public static final int cardHeader = R.id.linkCardHeader;
    /**
     * closeButton resolves to linkClaimButton, not to the id linkCloseButton holds, so these two
     * names reach different views.
     */
    public static final int closeButton = R.id.linkClaimButton;
    public static final int contentLayout = R.id.linkContentLayout;
    public static final int detailCard = R.id.linkDetailCard;
    public static final int footerLayout = R.id.linkFooterLayout;
    public static final int guideline = R.id.linkGuideline;
    public static final int headerIcon = R.id.linkCardHeaderIcon;
    public static final int headerTitle = R.id.linkCardHeaderTitle;
    public static final int image = R.id.linkMemberImage;
    public static final int leftIcon = R.id.linkLeftIcon;
    public static final int linkCloseButton = R.id.linkCloseButton;
    public static final int linkHeaderIcon = R.id.linkHeaderIcon;
    public static final int linkHeaderTitle = R.id.linkHeaderTitle;
    public static final int recyclerView = R.id.linkRecyclerView;
    public static final int scrollView = R.id.linkScrollView;
    public static final int subtitleText = R.id.linkSubtitleText;
    public static final int summaryLayout = R.id.linkSummaryLayout;
    public static final int titleText = R.id.linkTitleText;
    public static final int toggleSubtitle = R.id.linkToggleSubtitle;
    public static final int toggleTitle = R.id.linkToggleTitle;
}
