/*
 * Exposes the night-mode label colour ids of the expanded section menu as constants, one per
 * section, in a class that cannot be instantiated.
 */
package libraryres;

import com.torvovik.yoto.R;

/**
 * Night-mode label colours of the library's expanded section menu.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int my_cards_text_dark = R.color.library_my_cards_text_dark;
    public static final int discover_text_dark = R.color.library_discover_text_dark;
    public static final int myo_text_dark = R.color.library_myo_text_dark;
    public static final int podcasts_text_dark = R.color.library_podcasts_text_dark;
    public static final int radio_text_dark = R.color.library_radio_text_dark;
    public static final int sleep_text_dark = R.color.library_sleep_text_dark;
}
