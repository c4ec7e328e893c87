package app.library;

import com.torvovik.yoto.R;

/** Drawables the player, its notification and the car's browse tree show. */
public final class DrawableIds {
    public static final int placeholder = R.drawable.placeholder_artwork;
    public static final int myCardsIcon = R.drawable.ic_auto_my_cards;
    public static final int makeYourOwnIcon = R.drawable.ic_auto_make_your_own;
    public static final int podcastsIcon = R.drawable.ic_auto_podcasts;
    public static final int radioIcon = R.drawable.ic_auto_radio;
    public static final int playIcon = R.drawable.login_ic_play;
    public static final int pauseIcon = R.drawable.login_ic_pause;
    public static final int previousIcon = R.drawable.login_ic_previous;
    public static final int nextIcon = R.drawable.login_ic_next;
    public static final int smallIcon = R.drawable.ic_notification;
    public static final int CARDDRAWABLE = R.drawable.player_phone;
    public static final int MINI = R.drawable.player_mini;
    public static final int PLAYER_V1 = R.drawable.player_v1;
    public static final int PLAYER_V2 = R.drawable.player_v2;
    /** The mini player's device button: the playback device and the drop-down mark. */
    public static final int phoneIcon = R.drawable.ic_device_phone;
    public static final int playerIcon = R.drawable.ic_device_player;
    public static final int playerPlayingIcon = R.drawable.ic_device_player_playing;
    public static final int dropDownIcon = R.drawable.ic_drop_down;
    /** A row of the device picker: default, chosen, and a player that is offline. */
    public static final int device_background = R.drawable.device_item_background;
    public static final int device_background_selected = R.drawable.device_item_background_selected;
    public static final int device_background_disconnected = R.drawable.device_item_background_inactive;
    /** The device picker's connect button: connect, connected, disconnect, and its arrow. */
    public static final int ICON_CONNECT = R.drawable.ic_player_connect;
    public static final int ICON_CONNECTED = R.drawable.ic_player_connected;
    public static final int ICON_DISCONNECT = R.drawable.ic_player_disconnect;
    public static final int ICON_ARROW = R.drawable.ic_arrow_forward;
    /** The card details screen: cover placeholder and category icons. */
    public static final int placeholderImage = R.drawable.library_cover_placeholder;
    public static final int coverPlaceholder = R.drawable.library_cover_placeholder;
    public static final int defaultIcon = R.drawable.ic_auto_my_cards;
    public static final int storiesIcon = R.drawable.ic_category_stories;
    public static final int podcastIcon = R.drawable.ic_auto_podcasts;
    public static final int sfxIcon = R.drawable.ic_category_sfx;
    public static final int musicIcon = R.drawable.ic_category_music;
    public static final int activitiesIcon = R.drawable.ic_category_activities;
    public static final int sleepIcon = R.drawable.ic_category_sleep;

    private DrawableIds() {
    }
}
