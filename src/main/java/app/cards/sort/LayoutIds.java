package app.cards.sort;

import com.torvovik.yoto.R;

/**
 * Library layouts under the names the library code uses.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int titleOnlyItem = R.layout.library_title_only_item;
    public static final int generalCardItem = R.layout.library_general_card_item;
    public static final int headerItem = R.layout.library_header_item;
    public static final int titleItem = R.layout.library_title_item;
}
