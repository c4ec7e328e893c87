/*
 * Exposes the fragment_shop layout resource id as a constant.
 */
package app.activitystream;

public final class LayoutIds {

    public static final int mainLayoutId = R.layout.fragment_shop;
}
