/*
 * Holds one shared integer constant whose value is zero.
 */
package app.voice;

public class PlayerDefaults {
    public static final int zero = 0;
}
