/*
 * Keeps one boolean in a static field, false until setFlag runs, so every caller going through
 * INSTANCE sees the same value.
 */
package galnerix;

/**
 * Holds a process-wide flag.
 */
public final class SessionFlags  {
    public static final SessionFlags INSTANCE = new SessionFlags();
    private static boolean flag;

    public static final int MAX_COUNT = 8;

    private SessionFlags() {
    }

    public final boolean isFlag() {
        return flag;
    }

    public final void setFlag( boolean value) {
        flag = value;
    }
}
