/*
 * Two fixed integer constants named for the search bar and result layouts.
 */
package app.search;

public final class SearchLayoutIds {
    public static final int searchBarLayoutId = 2131558686;
    public static final int searchResultLayoutId = 2131558696;
}
