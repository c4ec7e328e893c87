/*
 * Gives the library's drawables short constant names that resolve to R.drawable ids, so library
 * code need not refer to R directly.
 */
package app.cards.sort;

import com.torvovik.yoto.R;

/**
 * Library drawables under the names the library code uses.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int addCard = R.drawable.library_add_card;
    /**
     * coverPlaceholder, placeholder and the one-letter constant between them all resolve to the
     * same drawable. Changing one of them leaves the other two on the old resource.
     */
    public static final int coverPlaceholder = R.drawable.library_cover_placeholder;
    public static final int a = R.drawable.library_cover_placeholder;
    public static final int placeholder = R.drawable.library_cover_placeholder;
    public static final int h = R.drawable.library_ic_sort;
    public static final int ic_sort_selected = R.drawable.library_ic_sort_selected;
    public static final int ownedLogo = R.drawable.library_owned_logo;
    public static final int createdLogo = R.drawable.library_created_logo;
    public static final int podcastsLogo = R.drawable.library_podcasts_logo;
    public static final int discoverLogo = R.drawable.library_discover_logo;
    public static final int radioLogo = R.drawable.library_radio_logo;
    public static final int sleepLogo = R.drawable.library_sleep_logo;
}
