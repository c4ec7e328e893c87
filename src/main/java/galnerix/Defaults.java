/*
 * Exposes one int constant, DEFAULT_VALUE, assigned 0 in a static initializer.
 */
package galnerix;

public class Defaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
