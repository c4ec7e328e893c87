package libraryui

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.voice.AudioPlayer
import com.torvovik.yoto.datamodels.Track

/**
 * The track list of a card shared with the user: one row per track. Tapping a row previews that
 * track on the given player (tapping the playing row stops it); the playing row is shown in bold.
 */
class CardSortAdapter(
    private val context: Context,
    private val tracks: List<Track>,
    private val player: AudioPlayer,
    private val listener: SortChangeListener,
) : RecyclerView.Adapter<CardSortAdapter.TrackViewHolder>() {

    private var playingPosition: Int? = null

    /** Marks the row at this position as playing; null marks none. */
    fun setPlayingPosition(position: Int?) {
        playingPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tracks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder =
        TrackViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        holder.title.text = tracks[position].title
        holder.title.setTypeface(null, if (position == playingPosition) Typeface.BOLD else Typeface.NORMAL)
        holder.itemView.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current == RecyclerView.NO_POSITION) return@setOnClickListener
            player.release()
            if (current == playingPosition) {
                setPlayingPosition(null)
            } else {
                player.playFromPath(tracks[current].trackUrl)
                setPlayingPosition(current)
                // The row's highlight is cleared when the preview ends by itself.
                player.player?.setOnCompletionListener {
                    player.release()
                    setPlayingPosition(null)
                    listener.onSortChanged()
                }
            }
            listener.onSortChanged()
        }
    }

    class TrackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(android.R.id.text1)!!
    }
}
