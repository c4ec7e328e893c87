package app.library.model;

/**
 * Library string resources under the names the library view model uses.
 */
public final class LibraryStringIds {
    private LibraryStringIds() {
    }

    public static final int bringYourOwnPodcasts = R.string.library_bring_your_own_podcasts;
}
