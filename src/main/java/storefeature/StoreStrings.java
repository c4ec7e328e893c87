package storefeature;

import com.torvovik.yoto.R;

/** Texts the Store tab swaps in for a signed-in user. */
public final class StoreStrings {
    public static final int store_content_logged_out_title = R.string.store_content_logged_out_title;
    public static final int store_content_logged_out_auth = R.string.store_content_logged_out_auth;

    private StoreStrings() {}
}
