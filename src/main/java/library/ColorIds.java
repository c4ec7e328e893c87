/*
 * Collects the colour resource ids the card details screen needs as constants: one per card
 * category, plus the window bar colours. The private constructor keeps the class from being
 * instantiated.
 */
package library;

import com.torvovik.yoto.R;

/** Colours of the card details screen (TrackListingsFragment): header and bars by card category. */
public final class ColorIds {
    public static final int defaultColor = R.color.card_category_default;
    public static final int storiesColor = R.color.card_category_stories;
    public static final int podcastColor = R.color.card_category_podcast;
    public static final int sfxColor = R.color.card_category_sfx;
    public static final int musicColor = R.color.card_category_music;
    public static final int radioColor = R.color.card_category_radio;
    public static final int activitiesColor = R.color.card_category_activities;
    public static final int sleepColor = R.color.card_category_sleep;
    /**
     * The sleep category is the only one with its own status bar and navigation bar colours. The
     * two values below carry no category.
     */
    public static final int sleepStatusBarColor = R.color.card_sleep_status_bar;
    public static final int sleepNavigationBarColor = R.color.card_sleep_navigation_bar;
    public static final int navigationBarColor = R.color.card_navigation_bar;
    public static final int statusBarColor = R.color.card_picker_status_bar;

    private ColorIds() {
    }
}
