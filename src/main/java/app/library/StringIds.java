package app.library;

import com.torvovik.yoto.R;

/** Strings the player and the car's browse tree show. */
public final class StringIds {
    public static final int myCardsTitle = R.string.auto_my_cards;
    public static final int makeYourOwnTitle = R.string.auto_make_your_own;
    public static final int podcastsTitle = R.string.auto_podcasts;
    public static final int radioTitle = R.string.auto_radio;
    public static final int defaultHeader = R.string.player_default_header;
    public static final int nothing_playing = R.string.nothing_playing;
    public static final int player_pause_fail = R.string.player_pause_fail;
    public static final int player_resume_fail = R.string.player_resume_fail;
    public static final int player_stop_fail = R.string.player_stop_fail;

    private StringIds() {
    }
}
