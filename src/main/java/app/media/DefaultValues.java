/*
 * Holds one shared integer constant, DEFAULT_VALUE, which is zero.
 */
package app.media;

public class DefaultValues {

    public static final int DEFAULT_VALUE = 0;
}
