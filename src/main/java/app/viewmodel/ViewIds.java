/*
 * Gives every view of the five menu layouts a constant that bindings use in place of the raw
 * resource id, grouped by layout. Each constant holds the R.id value on its right. Where the two
 * names differ, the XML knows the view only by the resource name, so renaming a view in a layout
 * means changing the right-hand side here.
 */
package app.viewmodel;

import com.torvovik.yoto.R;

/** The views of the menu screens' layouts, under the names their bindings map them by. */
public final class ViewIds {
    // fragment_menu
    public static final int scrollView = R.id.scrollView;
    /**
     * contentLayout sits in the scroll page. Each of the four buttons below comes as an icon, an
     * action view and a space. The icons and spaces are counted One to Four (Quatro for the fourth
     * icon), and the actions run from primary to quaternary.
     */
    public static final int contentLayout = R.id.contentLayout;
    public static final int tagLineText = R.id.tagLineText;
    public static final int buttonOneIcon = R.id.buttonOneIcon;
    public static final int primaryAction = R.id.primaryAction;
    public static final int spaceOne = R.id.spaceOne;
    public static final int buttonTwoIcon = R.id.buttonTwoIcon;
    public static final int secondaryAction = R.id.secondaryAction;
    public static final int spaceTwo = R.id.spaceTwo;
    public static final int buttonThreeIcon = R.id.buttonThreeIcon;
    public static final int tertiaryAction = R.id.tertiaryAction;
    public static final int spaceThree = R.id.spaceThree;
    public static final int buttonQuatroIcon = R.id.buttonQuatroIcon;
    public static final int quaternaryAction = R.id.quaternaryAction;
    public static final int spaceFour = R.id.spaceFour;
    // fragment_get_help: the support-site row and the network test row
    public static final int contentConstraintLayout = R.id.innerLayout;
    /**
     * Both rows have the same shape: icon, title, subtitle and end icon. contentConstraintLayout
     * above is the layout's innerLayout.
     */
    public static final int firstRowIcon = R.id.firstRowIcon;
    public static final int firstRowTitle = R.id.firstRowTitle;
    public static final int firstRowSubtitle = R.id.firstRowSubtitle;
    public static final int firstRowEndIcon = R.id.firstRowEndIcon;
    public static final int listDividerOne = R.id.listDividerOne;
    /**
     * secondRowLayout is the layout's rowLayout id.
     */
    public static final int secondRowLayout = R.id.rowLayout;
    public static final int secondRowIcon = R.id.secondRowIcon;
    public static final int secondRowTitle = R.id.secondRowTitle;
    public static final int secondRowSubtitle = R.id.secondRowSubtitle;
    public static final int secondRowEndIcon = R.id.secondRowEndIcon;
    // fragment_check_network: the info card with its buttons, then the four checks
    public static final int cardView = R.id.cardView;
    /**
     * cardContent and cardTitle are the info card's networkTestInfoLayout and networkTestInfoText.
     * actionBtn is the start test button and nextBtn the stop test button.
     */
    public static final int cardContent = R.id.networkTestInfoLayout;
    public static final int cardTitle = R.id.networkTestInfoText;
    public static final int actionBtn = R.id.startNetworkTestButton;
    public static final int nextBtn = R.id.stopNetworkTestButton;
    /**
     * Each check has four views, named first to fourth: icon, spinner (Progress), status (Value)
     * and title (Label). Only the first three checks have a divider constant.
     */
    public static final int firstIcon = R.id.firstTestIcon;
    public static final int firstProgress = R.id.firstTestSpinner;
    public static final int firstValue = R.id.firstTestStatus;
    public static final int firstLabel = R.id.firstTestTitle;
    public static final int firstDivider = R.id.firstDivider;
    public static final int secondIcon = R.id.secondTestIcon;
    public static final int secondProgress = R.id.secondTestSpinner;
    public static final int secondValue = R.id.secondTestStatus;
    public static final int secondLabel = R.id.secondTestTitle;
    public static final int secondDivider = R.id.secondDivider;
    public static final int thirdIcon = R.id.thirdTestIcon;
    public static final int thirdProgress = R.id.thirdTestSpinner;
    public static final int thirdValue = R.id.thirdTestStatus;
    public static final int thirdLabel = R.id.thirdTestTitle;
    public static final int thirdDivider = R.id.thirdDivider;
    public static final int fourthIcon = R.id.fourthTestIcon;
    public static final int fourthProgress = R.id.fourthTestSpinner;
    public static final int fourthValue = R.id.fourthTestStatus;
    public static final int fourthLabel = R.id.fourthTestTitle;
    // fragment_dark_mode_selection
    public static final int selectionChoices = R.id.radioGroup;
    /**
     * selectionChoices above is the layout's radioGroup. choiceOne to choiceThree are always dark,
     * always light and follow system settings, so any code that treats them as positions relies on
     * this order.
     */
    public static final int choiceOne = R.id.alwaysDarkOption;
    public static final int choiceTwo = R.id.alwaysLightOption;
    public static final int choiceThree = R.id.systemSettingsOption;
    // fragment_dev_diagnostics: a label and its value for each line
    public static final int firstStyleLabel = R.id.appVersionLabel;
    /**
     * Eight label and value pairs, StyleLabel then StyleSample, first to eighth: app version,
     * device info, connection info, push token, user id, environment, build type and API URL.
     */
    public static final int firstStyleSample = R.id.appVersion;
    public static final int secondStyleLabel = R.id.deviceInfoLabel;
    public static final int secondStyleSample = R.id.deviceInfo;
    public static final int thirdStyleLabel = R.id.connectionInfoLabel;
    public static final int thirdStyleSample = R.id.connectionInfo;
    public static final int fourthStyleLabel = R.id.pushTokenLabel;
    public static final int fourthStyleSample = R.id.pushToken;
    public static final int fifthStyleLabel = R.id.userIdLabel;
    public static final int fifthStyleSample = R.id.userId;
    public static final int sixthStyleLabel = R.id.environmentLabel;
    public static final int sixthStyleSample = R.id.environment;
    public static final int seventhStyleLabel = R.id.buildTypeLabel;
    public static final int seventhStyleSample = R.id.buildType;
    public static final int eighthStyleLabel = R.id.apiUrlLabel;
    public static final int eighthStyleSample = R.id.apiUrl;

    private ViewIds() {}
}
