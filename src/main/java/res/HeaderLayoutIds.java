package res;

/**
 * Layouts that the player settings views inflate themselves.
 */
public final class HeaderLayoutIds {
    private HeaderLayoutIds() {}

    public static final int discreetSlider = R.layout.discreet_slider;
}
