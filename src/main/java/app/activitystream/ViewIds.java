/*
 * Exposes three view ids from the generated R class as constants.
 */
package app.activitystream;

public final class ViewIds {

    public static final int firstId = R.id.shopWebView;
    public static final int secondId = R.id.splash;
    public static final int thirdId = R.id.swipe_refresh;
}
