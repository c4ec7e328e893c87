package storefeature;

import com.torvovik.yoto.R;

/** The Store tab's header title. */
public final class StringIds {
    public static final int headerTitle = R.string.store_title;

    private StringIds() {}
}
