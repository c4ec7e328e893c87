/*
 * Six library card categories, each pairing a lookup key string with a label resource.
 */
package app.library.model;

public enum CardCategory {
    owned("owned", R.string.tab_owned),
    discover("discover", R.string.didyouknow_discover),
    created("created", R.string.created),
    podcasts("podcasts", R.string.podcasts),
    radio("radio", R.string.radio),
    sleep("sleep", R.string.sleep);

    private final String key;
    /**
     * Holds an Android string resource id from R.string, not a position within the enum.
     */
    private final int index;

    CardCategory(String key, int index) {
        this.key = key;
        this.index = index;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getIndex() {
        return this.index;
    }
}
