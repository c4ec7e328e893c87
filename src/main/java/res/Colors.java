package res;

/**
 * Colours of the player settings views.
 */
public final class Colors {
    private Colors() {}

    public static final int inactiveColour = R.color.inactiveColour;
}
