/*
 * Exposes the drawable resource ids of the player settings screens and the downloads page under
 * the names their code uses, each field copying one id from this package's R class. Several fields
 * are aliases of one resource. The battery fields form a plain series and a charging series that a
 * caller picks between.
 */
package res;

/**
 * Drawable resource ids of the player settings screens.
 */
public final class DrawableIds {
    private DrawableIds() {}

    public static final int ic_alarm_on = R.drawable.ic_alarm_on;
    public static final int ic_alarm_off = R.drawable.ic_alarm_off;
    public static final int selectedBackground = R.drawable.bg_selected_colour;
    /**
     * Both battery series step from 10 to 90 in tens. The plain series also has empty, low, full
     * and unknown drawables, but the charging series adds only low and full, so there is no
     * charging icon for an empty or unknown level.
     */
    public static final int battery10 = R.drawable.battery10;
    public static final int battery20 = R.drawable.battery20;
    public static final int battery30 = R.drawable.battery30;
    public static final int battery40 = R.drawable.battery40;
    public static final int battery50 = R.drawable.battery50;
    public static final int battery60 = R.drawable.battery60;
    public static final int battery70 = R.drawable.battery70;
    public static final int battery80 = R.drawable.battery80;
    public static final int battery90 = R.drawable.battery90;
    public static final int batteryCharging10 = R.drawable.battery_charging10;
    public static final int batteryCharging20 = R.drawable.battery_charging20;
    public static final int batteryCharging30 = R.drawable.battery_charging30;
    public static final int batteryCharging40 = R.drawable.battery_charging40;
    public static final int batteryCharging50 = R.drawable.battery_charging50;
    public static final int batteryCharging60 = R.drawable.battery_charging60;
    public static final int batteryCharging70 = R.drawable.battery_charging70;
    public static final int batteryCharging80 = R.drawable.battery_charging80;
    public static final int batteryCharging90 = R.drawable.battery_charging90;
    public static final int batteryChargingFull = R.drawable.battery_charging_full;
    public static final int batteryChargingLow = R.drawable.battery_charging_low;
    public static final int batteryEmpty = R.drawable.battery_empty;
    public static final int batteryFull = R.drawable.battery_full;
    public static final int batteryLow = R.drawable.battery_low;
    public static final int batteryUnknown = R.drawable.battery_unknown;
    /**
     * ic_back, ic_navigation_back, navigation_back, NAVIGATION_ICON and navigationBack below all
     * hold the same id, so they are interchangeable and all change together if that drawable is
     * edited.
     */
    public static final int ic_back = R.drawable.navigation_back;
    public static final int ic_navigation_back = R.drawable.navigation_back;
    public static final int navigation_back = R.drawable.navigation_back;
    public static final int NAVIGATION_ICON = R.drawable.navigation_back;
    public static final int toggleOff = R.drawable.toggle_off;
    public static final int toggleOn = R.drawable.toggle_on;

    // the downloads page (DownloadsFragment, DownloadsAdapter)
    public static final int sortIconInactive = R.drawable.settings_sort_inactive;
    public static final int sortIconActive = R.drawable.settings_sort_active;
    public static final int navigationBack = R.drawable.navigation_back;
    public static final int systemDataIcon = R.drawable.ic_device_player;
    public static final int coverPlaceholder = R.drawable.library_cover_placeholder;
}
