package res;

/**
 * Drawables of the player settings views.
 */
public final class Drawables {
    private Drawables() {}

    public static final int dashedLine = R.drawable.dashed_line;
}
