package app.image.cache;

/**
 * Callback for notifying whether a bitmap load succeeded.
 */
public interface BitmapLoadCallback {

    /**
     * Called when the bitmap was loaded.
     */
    void onSuccess();

    /**
     * Called when the bitmap load failed.
     */
    void onError(Exception e);
}
