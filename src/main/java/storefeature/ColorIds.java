package storefeature;

import com.torvovik.yoto.R;

/** Colours the Store tab's binding gives its header. */
public final class ColorIds {
    public static final int headerBackground = R.color.store_brightorange_500;
    public static final int headerText = R.color.store_header_text;

    private ColorIds() {}
}
