package galnerix;

/**
 * Drawables of the link-card player list (LinkCardByPlayerFragment).
 */
public final class DrawableResources {
    public static final int navigationIcon = R.drawable.ic_arrow_back;

    private DrawableResources() {
    }
}
