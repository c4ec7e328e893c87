/*
 * Names three dimension resource ids from this package's R class; each is an id, and the size
 * itself comes from a Resources lookup.
 */
package res;

/**
 * Dimensions of the player settings views.
 */
public final class Dimens {
    private Dimens() {}

    public static final int ambientContainerHeight = R.dimen.ambientContainerHeight;
    public static final int corner_radius = R.dimen.corner_radius;
    public static final int header_height = R.dimen.header_height;
}
