/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package app.viewmodel;

public final class LayoutResIds {
    public static final int RESOURCE_ID = 2131296262;
}
