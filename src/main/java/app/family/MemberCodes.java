package app.family;

/**
 * Member code constants.
 */
public class MemberCodes {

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
