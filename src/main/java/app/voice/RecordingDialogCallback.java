package app.voice;

// Callback interface for recording.
public interface RecordingDialogCallback {
    /**
     * The sheet calls these from its first, third and fourth buttons, in that order, then closes
     * itself.
     */
    void onFirstAction();
    void onSecondAction();
    void onThirdAction();
}
