/*
 * Gives the library's string resources short constant names that resolve to R.string ids. The
 * strings fall into section headings, sharing texts, error messages, toasts, search hints and two
 * title, message and button triples.
 */
package app.cards.sort;

import com.torvovik.yoto.R;

/**
 * Library string resources under the names the library code uses.
 */
public final class StringIds {
    private StringIds() {
    }

    /**
     * The headings for playlists, family playlists and shared content, and the labels of the add
     * actions.
     */
    public static final int myPlaylists = R.string.library_my_playlists;
    public static final int myFamilyPlaylists = R.string.library_my_family_playlists;
    public static final int sharedWithMe = R.string.library_shared_with_me;
    public static final int makePlaylist = R.string.library_make_playlist;
    public static final int addPodcast = R.string.library_add_podcast;
    public static final int a = R.string.library_toast_suffix;
    public static final int b = R.string.library_shared_updated;
    public static final int c = R.string.library_shared_content;
    public static final int d = R.string.library_shared_by;
    /**
     * Three separate error strings, two for adding a card and one for a shared card. Each resolves
     * to its own resource.
     */
    public static final int card_add_error = R.string.library_card_add_error;
    public static final int card_add_failed = R.string.library_card_add_failed;
    public static final int shared_card_error = R.string.library_shared_card_error;
    public static final int my_library_empty_title = R.string.library_empty_title;
    /**
     * A title and subtitle pair for the offline play toast, meant to be shown together.
     */
    public static final int offline_toast_play_title = R.string.library_offline_play_title;
    public static final int offline_toast_play_subtitle = R.string.library_offline_play_subtitle;
    public static final int ownedBy = R.string.library_owned_by;
    public static final int searchHint = R.string.library_search_hint;
    public static final int searchOwnedHint = R.string.library_search_owned_hint;
    /**
     * w, v and u alias the title, message and button of the policy-violation strings. t, s and r
     * alias the same three parts for a deleted card. Keep each trio together when renaming.
     */
    public static final int w = R.string.library_policy_violation_title;
    public static final int v = R.string.library_policy_violation_message;
    public static final int u = R.string.library_policy_violation_button;
    public static final int t = R.string.library_deleted_card_title;
    public static final int s = R.string.library_deleted_card_message;
    public static final int r = R.string.library_deleted_card_button;
}
