/*
 * Keeps two layout resource ids as fixed integers for other classes.
 */
package app.device2;

public final class LayoutIds {
    public static final int layoutMain = 2131558462;
    public static final int layoutAlternate = 2131558482;
}
