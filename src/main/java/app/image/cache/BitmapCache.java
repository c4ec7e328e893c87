package app.image.cache;

import android.graphics.Bitmap;

/**
 * Abstraction for a bitmap cache.
 */
public interface BitmapCache {

    /**
     * Returns the cached bitmap for the key.
     */
    Bitmap get(String key);

    /**
     * Puts a bitmap into the cache.
     */
    void put(String key, Bitmap value);

    /**
     * The unit of size() is left to each implementation.
     */
    int size();

    int evictionCount();
}
