package app.library;

import com.torvovik.yoto.R;

/** Strings the player and the car's browse tree show. */
public final class StringIds {
    public static final int myCardsTitle = R.string.auto_my_cards;
    public static final int makeYourOwnTitle = R.string.auto_make_your_own;
    public static final int podcastsTitle = R.string.auto_podcasts;
    public static final int radioTitle = R.string.auto_radio;
    public static final int defaultHeader = R.string.player_default_header;

    private StringIds() {
    }
}
