/*
 * Maps the library module's layout names to their resource ids as constants, in a class that
 * cannot be instantiated.
 */
package libraryres;

import com.torvovik.yoto.R;

/**
 * Layouts of the library module under the names its data-binding mapper and views use.
 */
public final class LibraryLayoutBR {
    private LibraryLayoutBR() {
    }

    public static final int discover_layout = R.layout.discover_layout;
    public static final int fragment_my_library = R.layout.fragment_my_library;
    /**
     * Card row layouts, one per kind of library row: plain, myo, podcast and radio rows, the sleep
     * section's header, row and title rows, and a title row.
     */
    public static final int library_card_item = R.layout.library_card_item;
    public static final int library_card_myo_item = R.layout.library_card_myo_item;
    public static final int library_card_podcast_item = R.layout.library_card_podcast_item;
    public static final int library_card_radio_item = R.layout.library_card_radio_item;
    public static final int library_card_sleep_header_item = R.layout.library_card_sleep_header_item;
    public static final int library_card_sleep_item = R.layout.library_card_sleep_item;
    public static final int library_card_sleep_title_item = R.layout.library_card_sleep_title_item;
    public static final int library_card_title_item = R.layout.library_card_title_item;
    /**
     * Section page layouts come first, then expanded_menu_view, the section menu that MenuBinding
     * binds.
     */
    public static final int my_cards_layout = R.layout.my_cards_layout;
    public static final int myo_layout = R.layout.myo_layout;
    public static final int podcasts_layout = R.layout.podcasts_layout;
    public static final int radio_layout = R.layout.radio_layout;
    public static final int sleep_layout = R.layout.sleep_layout;
    public static final int expanded_menu_view = R.layout.expanded_menu_view;
}
