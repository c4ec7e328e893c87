/*
 * Gives the library's layouts short constant names. The list-row layouts come first, followed by
 * whole pages, toasts and cards.
 */
package app.cards.sort;

import com.torvovik.yoto.R;

/**
 * Library layouts under the names the library code uses.
 */
public final class LayoutIds {
    /**
     * The private constructor means the class is used only through its static constants.
     */
    private LayoutIds() {
    }

    public static final int titleOnlyItem = R.layout.library_card_title_item;
    public static final int generalCardItem = R.layout.library_card_myo_item;
    public static final int headerItem = R.layout.library_card_sleep_header_item;
    public static final int titleItem = R.layout.library_card_sleep_title_item;
    public static final int cardItem = R.layout.library_card_item;
    public static final int radioItem = R.layout.library_card_radio_item;
    /**
     * cardItemLayout and discoverItem both resolve to the sleep item layout, so the two names give
     * the same row layout.
     */
    public static final int cardItemLayout = R.layout.library_card_sleep_item;
    public static final int discoverItem = R.layout.library_card_sleep_item;
    public static final int podcastItem = R.layout.library_card_podcast_item;
    /**
     * From here on the constants are full screens, section pages, toasts and card layouts rather
     * than single list rows.
     */
    public static final int library = R.layout.fragment_my_library;
    public static final int myCardsPage = R.layout.my_cards_layout;
    public static final int myoPage = R.layout.myo_layout;
    public static final int discoverPage = R.layout.discover_layout;
    public static final int podcastsPage = R.layout.podcasts_layout;
    public static final int radioPage = R.layout.radio_layout;
    public static final int sleepSectionLayout = R.layout.sleep_layout;
    public static final int device_toast = R.layout.library_device_toast;
    public static final int r = R.layout.library_toast;
    public static final int itemCard = R.layout.library_item_card;
    public static final int detailCard = R.layout.library_detail_card;
}
