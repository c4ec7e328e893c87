/*
 * Aliases setup layout resources under several naming styles: upper-case names matching each
 * layout file, camel and snake case spellings of the two header includes, and short names the
 * setup code and its bindings use. Many constants resolve to the same layout, so two equal ints
 * only show that both names inflate one file, not which name a caller used.
 */
package app.pairing;

/**
 * Setup screens' layouts under the names the setup code and its bindings use (R lookups).
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int FRAGMENT_CANNOT_SEE_WIFI = R.layout.fragment_cannot_see_wifi;
    /**
     * The file name has no underscore between "cannot", "see" and "code", unlike the constant's
     * name.
     */
    public static final int FRAGMENT_CANNOT_SEE_CODE = R.layout.fragment_cannotseecode;
    public static final int FRAGMENT_CONNECT_TO_WIFI_ERROR = R.layout.fragment_connect_to_wifi_error;
    public static final int FRAGMENT_CONNECT_TO_WIFI_SUCCESS = R.layout.fragment_connect_to_wifi_success;
    public static final int FRAGMENT_CONTACT_US = R.layout.fragment_contact_us;
    public static final int FRAGMENT_ENTER_CODE = R.layout.fragment_enter_code;
    public static final int FRAGMENT_FIND_OUT_WHY = R.layout.fragment_find_out_why;
    public static final int FRAGMENT_PAIR_MY_PHONE = R.layout.fragment_pair_my_phone;
    public static final int FRAGMENT_PREPARE_DEVICE = R.layout.fragment_prepare_device;
    public static final int FRAGMENT_SELECT_WIFI = R.layout.fragment_select_wifi;
    public static final int FRAGMENT_SETUP_GET_STARTED = R.layout.fragment_setup_get_started;
    public static final int FRAGMENT_START_SETUP = R.layout.fragment_start_setup;
    public static final int FRAGMENT_TROUBLE_CONNECTING = R.layout.fragment_trouble_connecting;
    public static final int FRAGMENT_TROUBLESHOOT = R.layout.fragment_troubleshoot;
    public static final int FRAGMENT_TURN_ON_YOUR_YOTO = R.layout.fragment_turn_on_your_yoto;
    public static final int INCLUDE_SETUP_CLOSE_HEADER = R.layout.include_setup_close_header;
    public static final int INCLUDE_SETUP_HEADER = R.layout.include_setup_header;

    /**
     * These five equal INCLUDE_SETUP_CLOSE_HEADER or INCLUDE_SETUP_HEADER above; setup_header
     * points at the plain header, not the close one.
     */
    public static final int include_setup_close_header = R.layout.include_setup_close_header;
    public static final int includeSetupCloseHeader = R.layout.include_setup_close_header;
    public static final int include_setup_header = R.layout.include_setup_header;
    public static final int includeSetupHeader = R.layout.include_setup_header;
    public static final int setup_header = R.layout.include_setup_header;

    /**
     * These short names point at the fragment layouts above under names unlike the file names:
     * list_item is the start-setup fragment, header_item the get-started fragment, item_setup_base
     * the turn-on fragment, setupEdit the enter-code fragment and setupClose the Wi-Fi success
     * fragment.
     */
    public static final int list_item = R.layout.fragment_start_setup;
    public static final int header_item = R.layout.fragment_setup_get_started;
    public static final int item_setup_base = R.layout.fragment_turn_on_your_yoto;
    public static final int setupEdit = R.layout.fragment_enter_code;
    public static final int V2_PREPARE_DEVICE = R.layout.fragment_prepare_device;
    public static final int fragmentSelectWifi = R.layout.fragment_select_wifi;
    public static final int setupClose = R.layout.fragment_connect_to_wifi_success;
    public static final int connectToWifiError = R.layout.fragment_connect_to_wifi_error;
    public static final int contactUs = R.layout.fragment_contact_us;
    public static final int contentSetupBase = R.layout.fragment_troubleshoot;
    public static final int findOutWhyFragment = R.layout.fragment_find_out_why;
    public static final int fragmentLayout = R.layout.fragment_pair_my_phone;
    public static final int fragmentTroubleConnecting = R.layout.fragment_trouble_connecting;
    /**
     * content_form and setup_spinner_item appear only here, with no upper-case alias.
     */
    public static final int content_form = R.layout.content_form;
    public static final int spinnerItem = R.layout.setup_spinner_item;
    /**
     * custom_toast and STATUS_TOAST are one layout, so a change to setup_toast shows under both
     * names.
     */
    public static final int custom_toast = R.layout.setup_toast;
    public static final int STATUS_TOAST = R.layout.setup_toast;
    /**
     * The confirm dialog layout has this one name only.
     */
    public static final int confirmDialog = R.layout.setup_confirm_dialog;
}
