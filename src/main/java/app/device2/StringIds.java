/*
 * Holds two string resource ids as fixed integers for PlayContentDialog.
 */
package app.device2;

public final class StringIds {
    public static final int contentDialogText = 2131951805;
    public static final int contentDialogCantSeeButton = 2131952679;
}
