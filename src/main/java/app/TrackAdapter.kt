/*
 * Lists a card's tracks as plain text rows. submitTracks replaces the held list and rebinds every
 * row. Each bind sets the row's title and a click listener. That listener logs the tap, asks the
 * device to play the track only when the device is a remote player, and then calls onTrackTapped.
 */
package app

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Logger2
import app.preferences.PreferenceStore
import cards.local.CardLocalService
import com.torvovik.yoto.datamodels.Track
import com.torvovik.yoto.player.PlayerViewModel

/**
 * The player screen's track list overlay: one row per track of the shown card; tapping a track
 * moves a chosen player to it and closes the overlay through [onTrackTapped].
 */
class TrackAdapter(
    private val fragment: Fragment,
    private val preferences: PreferenceStore,
    private val logger: Logger2,
    private val device: PlayerViewModel.CurrentDevice,
    private val cardLocalService: CardLocalService,
    private val onTrackTapped: () -> Unit
) : RecyclerView.Adapter<TrackAdapter.TrackRow>() {

    private val tracks = mutableListOf<Track>()

    class TrackRow(val title: TextView) : RecyclerView.ViewHolder(title)

    fun submitTracks(list: List<Track>) {
        tracks.clear()
        tracks.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tracks.size

    /**
     * simple_list_item_1's root is a single TextView, which is what the cast relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackRow =
        TrackRow(LayoutInflater.from(fragment.requireContext()).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    /**
     * The listener is replaced on every bind, so a recycled row acts on the track it was last
     * bound to.
     */
    override fun onBindViewHolder(holder: TrackRow, position: Int) {
        val track = tracks[position]
        holder.title.text = track.title
        holder.title.setOnClickListener {
            logger.log("TrackAdapter", "Track tapped on ${device.deviceId}: ${track.key}")
            // For a device that isn't remote, no play call is made here, yet onTrackTapped still
            // runs.
            if (device.isRemotePlayer()) device.playOnPlayer(track)
            onTrackTapped()
        }
    }
}
