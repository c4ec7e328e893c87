package app.resources;

import com.torvovik.yoto.R;

/**
 * Names of the built-in button shortcuts (ShortcutOptions uses them when the CMS lists are missing).
 */
public final class AppStrings {
    private AppStrings() {}

    public static final int shortcutNone = R.string.shortcut_none;
    public static final int shortcutDaily = R.string.shortcut_daily;
    public static final int shortcutSecondDaily = R.string.shortcut_second_daily;
    public static final int shortcutRadioDay = R.string.shortcut_radio_day;
    public static final int shortcutRadioNight = R.string.shortcut_radio_night;
    public static final int shortcutRadioDayFr = R.string.shortcut_radio_day_fr;
}
