/*
 * Exposes the app_name string resource id as a constant.
 */
package app.activitystream;

public final class StringIds {
    public static final int appNameId = R.string.app_name;
}
