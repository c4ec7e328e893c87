/*
 * Gives role names to three view resource ids so callers need not use them directly.
 */
package app.device2;

public final class ViewIds {
    public static final int confirmButton = R.id.playButton;
    public static final int cancelButton = R.id.nextButton;
    public static final int contentText = R.id.contentText;
}
