/*
 * Holds one shared integer constant, zero, named defaultValue.
 */
package app.activitystream;

public class DefaultValues {
    public static final int defaultValue = 0;
}
