/*
 * Callbacks for removing or moving a track, refreshing, and dismissing.
 */
package app.library;

import com.torvovik.yoto.datamodels.Track;

public interface TrackActionListener {

    void onTrackRemoved(Track track);

    void onTrackMoved(Track track, Integer index);

    void onRefresh();

    void onDismiss();
}
