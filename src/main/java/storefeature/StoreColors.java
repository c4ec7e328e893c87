package storefeature;

import com.torvovik.yoto.R;

/** The colours the Store tab gives the window's system bars. */
public final class StoreColors {
    public static final int brightorange_300 = R.color.store_brightorange_300;
    public static final int brightorange_500 = R.color.store_brightorange_500;

    private StoreColors() {}
}
