/*
 * Holds a single raw integer resource identifier constant.
 */
package app.voice;

public final class ThemeIds {
    public static final int resIdTheme = 2131886081;
}
