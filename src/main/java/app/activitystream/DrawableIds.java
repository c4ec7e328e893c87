/*
 * Exposes three drawable resource ids as constants under neutral names.
 */
package app.activitystream;

public final class DrawableIds {
    public static final int firstId = R.drawable.ic_shop;
    public static final int secondId = R.drawable.yoto_logo;
    public static final int thirdId = R.drawable.ic_intro_group_members;
}
