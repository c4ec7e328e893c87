/*
 * Gives the library's colour resources short constant names, so library code reads these aliases
 * instead of R.color entries. Each constant holds exactly one resource id, set at compile time.
 */
package app.cards.sort;

import com.torvovik.yoto.R;

/**
 * Library colour resources under the names the library code uses.
 */
public final class ColorIds {
    /**
     * The private constructor stops anyone from creating an instance; the class only carries
     * constants.
     */
    private ColorIds() {
    }

    public static final int addCardText = R.color.library_add_card_text;
    public static final int cardTitleText = R.color.library_card_title_text;
    public static final int a = R.color.library_title_text;
    public static final int appBarBackground = R.color.library_app_bar_background;
    public static final int sectionText = R.color.library_section_text;
    public static final int sectionAccent = R.color.library_section_accent;
    /**
     * Each library section has a background colour here and a matching tab colour further down.
     * The sections are owned, created, podcasts, discover, radio and sleep.
     */
    public static final int ownedBackground = R.color.library_owned_background;
    public static final int createdBackground = R.color.library_created_background;
    public static final int podcastsBackground = R.color.library_podcasts_background;
    public static final int discoverBackground = R.color.library_discover_background;
    public static final int radioBackground = R.color.library_radio_background;
    public static final int sleepBackground = R.color.library_sleep_background;
    /**
     * Only five sections have a night text colour here. Sleep has a background and a tab colour
     * but no night text colour.
     */
    public static final int ownedTextNight = R.color.library_owned_text_night;
    public static final int createdTextNight = R.color.library_created_text_night;
    public static final int podcastsTextNight = R.color.library_podcasts_text_night;
    public static final int discoverTextNight = R.color.library_discover_text_night;
    public static final int radioTextNight = R.color.library_radio_text_night;
    public static final int ownedTab = R.color.library_owned_tab;
    public static final int createdTab = R.color.library_created_tab;
    public static final int podcastsTab = R.color.library_podcasts_tab;
    public static final int discoverTab = R.color.library_discover_tab;
    public static final int radioTab = R.color.library_radio_tab;
    public static final int sleepTab = R.color.library_sleep_tab;
    public static final int navigationBar = R.color.library_navigation_bar;
    public static final int statusBar = R.color.library_status_bar;
    /**
     * This is the only constant whose resource lies outside the library_ prefix, so renaming the
     * library colours leaves it untouched.
     */
    public static final int sort_selected = R.color.sort_active_text;
}
