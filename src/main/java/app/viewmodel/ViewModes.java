/*
 * Two integer view-mode constants, MODE_NONE and MODE_LIST.
 */
package app.viewmodel;

public class ViewModes {
    public static final int MODE_NONE = 0;
    public static final int MODE_LIST = 6;
}
