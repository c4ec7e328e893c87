package app.cards.sort;

import com.torvovik.yoto.R;

/**
 * Library view ids under the names the library bindings use.
 */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int heading = R.id.heading;
    public static final int cardView = R.id.cardView;
    public static final int cardImage = R.id.cardImage;
    public static final int cardButton = R.id.cardButton;
    public static final int cardTitle = R.id.cardTitle;
}
