package app.cards.sort;

import com.torvovik.yoto.R;

/**
 * Library drawables under the names the library code uses.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int addCard = R.drawable.library_add_card;
    public static final int coverPlaceholder = R.drawable.library_cover_placeholder;
}
