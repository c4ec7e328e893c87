package app.family;

/**
 * Member code constants.
 */
public class MemberCodes {

    /** The data-binding ids the family bindings use: every property, and the row model. */
    public static final int ALL = 0;

    public static final int _all = 0;

    public static final int model = 4;

    public static final int CODE_FIRST;

    public static final int CODE_SECOND;

    public static final int CODE_THIRD;

    static {
        // Assigned in a static block, these are not compile-time constants, so other classes do
        // not inline them.
        CODE_FIRST = 0;
        CODE_SECOND = 4;
        CODE_THIRD = 6;
    }
}
