package app.cards.sort;

import com.torvovik.yoto.R;

/**
 * Library string resources under the names the library code uses.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int myPlaylists = R.string.library_my_playlists;
    public static final int myFamilyPlaylists = R.string.library_my_family_playlists;
    public static final int sharedWithMe = R.string.library_shared_with_me;
    public static final int makePlaylist = R.string.library_make_playlist;
    public static final int addPodcast = R.string.library_add_podcast;
}
