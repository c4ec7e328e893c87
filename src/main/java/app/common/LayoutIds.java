/*
 * Integer constants named for item, header, footer and dialog layouts, inlined at each use as
 * compile-time constants.
 */
package app.common;

public final class LayoutIds {

    public static final int LAYOUT_ITEM = 2131558529;
    public static final int LAYOUT_HEADER = 2131558533;
    public static final int LAYOUT_FOOTER = 2131558552;
    public static final int LAYOUT_DIALOG = 2131558591;

}
