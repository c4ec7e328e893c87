/*
 * Gives the Store tab layout's views role names such as titleText or primaryButton, each an alias
 * of one R.id value; the private constructor keeps the class from being instantiated.
 */
package storefeature;

import com.torvovik.yoto.R;

/** The views of the Store tab's layout (fragment_store), under the names its binding maps them by. */
public final class ViewIds {
    public static final int scrollContainer = R.id.scrollContainer;
    /**
     * Several fields alias ids whose resource names differ from the field names, so renaming a
     * view in the layout means updating the alias here.
     */
    public static final int subtitleText = R.id.storeBrowseCardsSubtitle;
    public static final int titleText = R.id.storeBrowseCardsTitle;
    public static final int primaryButton = R.id.primaryButton;
    public static final int coverImage = R.id.coverImage;
    public static final int detailsLayout = R.id.detailsLayout;
    public static final int titleLayout = R.id.titleLayout;
    public static final int statusLayout = R.id.storeBuyYotoLayout;
    public static final int captionText = R.id.storeBuyYotoSubtitle2;
    public static final int infoLayout = R.id.infoLayout;
    public static final int logoImage = R.id.storeIcon;
    public static final int footerLayout = R.id.footerLayout;
    public static final int actionLayout = R.id.storeClub;
    public static final int badgeImage = R.id.badgeImage;
    public static final int labelText = R.id.labelText;
    public static final int valueText = R.id.valueText;
    public static final int secondaryButton = R.id.secondaryButton;

    private ViewIds() {}
}
