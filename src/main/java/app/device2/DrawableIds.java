/*
 * Exposes Android drawable and colour resource ids as static int constants that the picker rows
 * read directly, with no logic or state.
 */
package app.device2;

/**
 * The status icons and title colour of the device picker rows (DeviceItem).
 */
public final class DrawableIds {
    /**
     * miniConnected, v1Connected and connected hold the same drawable id, so giving one variant
     * its own icon means repointing only that field.
     */
    public static final int miniConnected = R.drawable.ic_player_status_connected;
    /**
     * The three disconnected fields likewise share one id.
     */
    public static final int miniDisconnected = R.drawable.ic_player_status_disconnected;
    public static final int v1Connected = R.drawable.ic_player_status_connected;
    public static final int v1Disconnected = R.drawable.ic_player_status_disconnected;
    public static final int connected = R.drawable.ic_player_status_connected;
    public static final int disconnected = R.drawable.ic_player_status_disconnected;
    /**
     * Owned is the only status with a drawable of its own.
     */
    public static final int owned = R.drawable.ic_player_status_owned;
    public static final int titleDefault = R.color.player_title_default;
}
