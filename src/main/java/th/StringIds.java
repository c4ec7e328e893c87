package th;

import com.torvovik.yoto.R;

/**
 * String resource ids of the player settings pages' headers.
 */
public final class StringIds {
    private StringIds() {}

    public static final int detailTitle = R.string.alarms_page_title;
    public static final int webViewTitle = R.string.beta_labs_title;
}
