/*
 * Holds one compile-time int constant, zero, set to 0.
 */
package yoto.store;

public class Defaults {
    public static final int zero = 0;
}
