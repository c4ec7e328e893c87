package voice;

import com.torvovik.yoto.R;

/**
 * Layouts the recording screen inflates itself.
 */
public final class Layouts {
    public static final int permissionsDialog = R.layout.dialog_permissions;

    private Layouts() {}
}
