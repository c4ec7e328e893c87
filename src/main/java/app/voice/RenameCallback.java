package app.voice;

// Callback for renaming.
public interface RenameCallback {
    /**
     * Gets the field text as typed; any part of the name trimmed before editing is not added back.
     */
    void onRenamed(String newName);
}
