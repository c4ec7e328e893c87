package app.androidauto

import android.support.v4.media.MediaMetadataCompat

/** Receives the children AndroidAutoLibrary loads for a media id (the car's browse tree). */
interface MediaListener {
    fun onChildrenLoaded(mediaId: String, children: List<MediaMetadataCompat>)
}
