/*
 * Holds two fixed integer IDs named for a title and a subtitle style.
 */
package app.ui.composables;

/**
 * Resource IDs.
 */
public final class StyleRes {
    public static final int styleTitle = 2131951809;
    public static final int styleSubtitle = 2131951879;
}
