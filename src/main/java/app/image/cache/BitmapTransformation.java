package app.image.cache;

import android.graphics.Bitmap;

/**
 * Abstraction for transforming a bitmap.
 */
public interface BitmapTransformation {

    /**
     * Returns a key describing this transformation.
     */
    String key();

    /**
     * Transforms the source bitmap and returns the result.
     */
    Bitmap transform(Bitmap source);
}
