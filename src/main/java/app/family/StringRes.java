package app.family;

/**
 * The news sign-up page's texts (R lookups).
 */
public final class StringRes {
    private StringRes() {
    }

    public static final int subscribeError = R.string.link_subscribe_error;
}
