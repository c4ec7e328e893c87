package app.cards.sort;

import com.torvovik.yoto.R;

/**
 * Library colour resources under the names the library code uses.
 */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int addCardText = R.color.library_add_card_text;
    public static final int cardTitleText = R.color.library_card_title_text;
}
