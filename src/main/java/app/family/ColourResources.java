package app.family;

/**
 * Colour resource identifiers.
 */
public final class ColourResources {

    /** Colour resource id. */
    public static final int COLOUR_RES_ID;

    static {
        // A fixed resource id, valid only while the app's resource ids stay the same.
        COLOUR_RES_ID = 2131099865;
    }
}
