/*
 * Integer constants named for player control icons, inlined at each use as compile-time constants.
 */
package app.common;

public final class DrawableIds {

    public static final int ICON_PLAY = 2131231159;
    public static final int ICON_PAUSE = 2131231160;
    public static final int ICON_NEXT = 2131231163;
    public static final int ICON_PREVIOUS = 2131231164;

}
