package menufeature;

import com.torvovik.yoto.R;

/** Navigation actions of the menu screens. */
public final class Ids {
    public static final int check_network = R.id.action_getHelp_to_checkNetwork;

    private Ids() {}
}
