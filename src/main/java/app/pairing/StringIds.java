/*
 * Aliases setup string resources for the pairing screens, often under more than one spelling: the
 * add-network title has three names and the join-family title two. Each constant holds only the
 * generated R.string id, so the shown text comes from the resource files and follows the device's
 * locale.
 */
package app.pairing;

/**
 * Setup screens' string resources under the names the setup code uses.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int ADD_NETWORK_TITLE = R.string.setup_add_network_title;
    public static final int addNetworkTitle = R.string.setup_add_network_title;
    public static final int add_network_title = R.string.setup_add_network_title;
    public static final int CANT_SEE_BUTTON = R.string.setup_cant_see_button;
    public static final int FAILED_CONNECT_TOAST = R.string.setup_failed_connect_toast;
    /**
     * The failed-connect toast takes its title and body from two separate resources.
     */
    public static final int FAILED_CONNECT_TOAST_TITLE = R.string.setup_failed_connect_toast_title;
    public static final int HEADER_TITLE = R.string.setup_header_title;
    public static final int NO_NETWORKS = R.string.setup_no_networks;
    public static final int addNetworkSuccessTitle = R.string.setup_add_network_success_title;
    public static final int alreadyOnlineSuccessTitle = R.string.setup_already_online_success_title;
    public static final int connectToWifiErrorHelp = R.string.setup_connect_to_wifi_error_help;
    public static final int connectToWifiErrorTitle = R.string.setup_connect_to_wifi_error_title;
    public static final int contactUsTitle = R.string.setup_contact_us_title;
    /**
     * The invalid enter-code title and subtitle are separate resources from
     * popCodeIncorrectMessage below, so editing one does not change the other.
     */
    public static final int enter_code_invalid_subtitle = R.string.setup_enter_code_invalid_subtitle;
    public static final int enter_code_invalid_title = R.string.setup_enter_code_invalid_title;
    public static final int joinFamilyTitle = R.string.setup_join_family_title;
    public static final int join_family_title = R.string.setup_join_family_title;
    public static final int joiningFamilyFirstLabel = R.string.setup_joining_family_first_label;
    public static final int joiningFamilyHeaderTitle = R.string.setup_joining_family_header_title;
    public static final int joiningFamilySecondLabel = R.string.setup_joining_family_second_label;
    /**
     * This and secondLabelV3 point at two different resources,
     * setup_joining_family_second_label_v3 and setup_second_label_v3, so changing one leaves the
     * other as it is.
     */
    public static final int joiningFamilySecondLabelV3 = R.string.setup_joining_family_second_label_v3;
    public static final int joiningFamilyThirdLabel = R.string.setup_joining_family_third_label;
    public static final int joiningFamilyTitle = R.string.setup_joining_family_title;
    public static final int popCodeIncorrectMessage = R.string.setup_pop_code_incorrect_message;
    public static final int privateNetworkHelpText = R.string.setup_private_network_help_text;
    /**
     * The private networks dialog's button, text and title are three separate resources.
     */
    public static final int privateNetworksDialogButton = R.string.setup_private_networks_dialog_button;
    public static final int privateNetworksDialogText = R.string.setup_private_networks_dialog_text;
    public static final int privateNetworksDialogTitle = R.string.setup_private_networks_dialog_title;
    public static final int provisioningToast = R.string.setup_provisioning_toast;
    public static final int secondLabelV3 = R.string.setup_second_label_v3;
    public static final int selectWifiHelpText = R.string.setup_select_wifi_help_text;
    public static final int troubleConnectingTitle = R.string.setup_trouble_connecting_title;
    public static final int troubleShootTitle = R.string.setup_trouble_shoot_title;
    /**
     * The constant's name does not follow its resource: hintPrefix holds setup_error_code_prefix.
     */
    public static final int hintPrefix = R.string.setup_error_code_prefix;
}
