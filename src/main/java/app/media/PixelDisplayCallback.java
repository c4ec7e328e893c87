package app.media;

import com.torvovik.yoto.datamodels.PixelDisplayIcon;

/**
 * onPixelCleared can receive -1 when no icon was selected before.
 */
public interface PixelDisplayCallback {

    /**
     * @param icon selected icon to display
     */
    void onPixelSelected(PixelDisplayIcon icon);

    /**
     * @param index index of the previously selected icon
     */
    void onPixelCleared(int index);
}
