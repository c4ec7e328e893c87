/*
 * Gives the view ids of the player settings layouts the names their code uses, most copied from
 * this package's R class under the resource's own name. Some fields are second names for ids
 * already listed here. Three take their value from the app package's R class instead of this
 * package's.
 */
package res;

/**
 * View ids of the player settings layouts.
 */
public final class ViewIds {
    private ViewIds() {}

    public static final int action_TroubleshootFragment_to_QRCodeFragment = R.id.action_TroubleshootFragment_to_QRCodeFragment;
    public static final int actionButton = R.id.actionButton;
    public static final int actionContainer = R.id.actionContainer;
    public static final int actionsLayout = R.id.actionsLayout;
    public static final int ambientTopSection = R.id.ambientTopSection;
    public static final int ambientBottomSection = R.id.ambientBottomSection;
    /**
     * ambientMultiplyIcon and ambientSrcInIcon reuse the first and second indicator image ids, and
     * ambientLightToggle reuses toggleButton, so the ambient light code finds the same views as
     * the generic indicator and toggle fields below.
     */
    public static final int ambientMultiplyIcon = R.id.firstIndicatorImage;
    public static final int ambientSrcInIcon = R.id.secondIndicatorImage;
    public static final int ambientLightToggle = R.id.toggleButton;
    /**
     * ambientSwatchList takes the app package's content id, the same value as the content field
     * below, so a lookup under either name finds the same view.
     */
    public static final int ambientSwatchList = com.torvovik.yoto.R.id.content;
    public static final int alarms_fragment = R.id.alarms_fragment;
    public static final int badgeImage = R.id.badgeImage;
    public static final int bottomRowButton = R.id.bottomRowButton;
    public static final int bottomRowIcon = R.id.bottomRowIcon;
    public static final int bottomRowLayout = R.id.bottomRowLayout;
    public static final int bottomRowSubtitleText = R.id.bottomRowSubtitleText;
    public static final int bottomRowTitleText = R.id.bottomRowTitleText;
    public static final int card = R.id.card;
    public static final int cardActionLayout = R.id.cardActionLayout;
    public static final int cardImage = R.id.cardImage;
    public static final int cardImageButton = R.id.cardImageButton;
    public static final int cardSubtitleText = R.id.cardSubtitleText;
    public static final int cardTitleText = R.id.cardTitleText;
    /**
     * content and scrollView are qualified with the app package's R class. Unqualified R in this
     * file resolves to this package's R, so dropping the qualifier would change which class
     * supplies the id.
     */
    public static final int content = com.torvovik.yoto.R.id.content;
    public static final int contentContainer = R.id.contentContainer;
    public static final int dividerLine = R.id.dividerLine;
    public static final int emptyContainer = R.id.emptyContainer;
    public static final int errorIcon = R.id.errorIcon;
    public static final int errorText = R.id.errorText;
    public static final int firstIndicatorImage = R.id.firstIndicatorImage;
    public static final int footerContainer = R.id.footerContainer;
    public static final int headerContainer = R.id.headerContainer;
    public static final int iconView = R.id.iconView;
    public static final int listContainer = R.id.listContainer;
    public static final int loadContainer = R.id.loadContainer;
    public static final int loadContainerContainer = R.id.loadContainerContainer;
    /**
     * The top, middle and bottom row groups each name a layout, a button and an icon. Only the
     * middle and bottom rows have separate title and subtitle texts, while the top row has a
     * single topRowText.
     */
    public static final int middleRowButton = R.id.middleRowButton;
    public static final int middleRowIcon = R.id.middleRowIcon;
    public static final int middleRowLayout = R.id.middleRowLayout;
    public static final int middleRowSubtitleText = R.id.middleRowSubtitleText;
    public static final int middleRowTitleText = R.id.middleRowTitleText;
    public static final int ratingBar = R.id.ratingBar;
    public static final int reloadButton = R.id.reloadButton;
    public static final int rootLayout = R.id.rootLayout;
    public static final int scrollView = com.torvovik.yoto.R.id.scrollView;
    public static final int secondIndicatorImage = R.id.secondIndicatorImage;
    public static final int seekBar = R.id.seekBar;
    public static final int set_alarm_fragment = R.id.set_alarm_fragment;
    public static final int settingDescriptionText = R.id.settingDescriptionText;
    public static final int settingLayout = R.id.settingLayout;
    public static final int settingSwitch = R.id.settingSwitch;
    public static final int settingTitleText = R.id.settingTitleText;
    public static final int sliderLabelText = R.id.sliderLabelText;
    public static final int sliderLayout = R.id.sliderLayout;
    /**
     * The stepper group names two buttons (start and end) and three texts (title, subtitle and
     * value) next to stepperLayout.
     */
    public static final int stepperEndButton = R.id.stepperEndButton;
    public static final int stepperLayout = R.id.stepperLayout;
    public static final int stepperStartButton = R.id.stepperStartButton;
    public static final int stepperSubtitleText = R.id.stepperSubtitleText;
    public static final int stepperTitleText = R.id.stepperTitleText;
    public static final int stepperValueText = R.id.stepperValueText;
    public static final int thirdIndicatorImage = R.id.thirdIndicatorImage;
    public static final int titleText = R.id.titleText;
    public static final int titleView = R.id.titleView;
    /**
     * toast_error_text is also reachable as toastMessage and toast_text. toast_success_text has no
     * alias, so code that looks up either alias only finds the error toast's text view.
     */
    public static final int toast_error_text = R.id.toast_error_text;
    public static final int toast_success_text = R.id.toast_success_text;
    public static final int toastMessage = R.id.toast_error_text;
    public static final int toggleButton = R.id.toggleButton;
    public static final int topRowButton = R.id.topRowButton;
    public static final int topRowIcon = R.id.topRowIcon;
    public static final int topRowLayout = R.id.topRowLayout;
    public static final int topRowText = R.id.topRowText;
    public static final int wifi_dialog_add_new = R.id.wifi_dialog_add_new;
    public static final int wifi_dialog_close = R.id.wifi_dialog_close;
    public static final int wifi_dialog_forget = R.id.wifi_dialog_forget;
    public static final int wifi_dialog_go_offline = R.id.wifi_dialog_go_offline;
    public static final int wifi_dialog_message = R.id.wifi_dialog_message;
    public static final int wifi_dialog_progress = R.id.wifi_dialog_progress;
    public static final int toast_text = R.id.toast_error_text;
}
