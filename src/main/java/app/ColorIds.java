package app;

/**
 * Colour resource ids of the player settings screens (the R lookups their bindings and fragments use).
 */
public final class ColorIds {
    private ColorIds() {}

    public static final int header_background = R.color.pageHeaderBackground;
    public static final int header_title = R.color.pageHeaderText;
}
