package yoto.store;

/**
 * Android resource identifier constants.
 */
public final class LayoutIds {
    /**
     * Literal layout id; must stay in step with the built resources.
     */
    public static final int resId = 2131558554;
}
