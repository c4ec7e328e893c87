package com.torvovik.yoto.playlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.media.BackgroundRes
import app.media.DrawableRes
import app.media.PlaylistUploadViewModel
import com.torvovik.yoto.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The create-new-playlist screen (createplaylistfragment / createNewPlaylist): a title, a
 * description and the shuffled artwork of PlaylistUploadViewModel. Creating starts the playlist in
 * DalveViaService and opens the uploading page (newPlaylist), which uploads the selected audio into
 * it and saves it.
 */
class CreatePlaylistFragment : Fragment() {

    private val viewModel: PlaylistUploadViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_create_playlist, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = view.requireViewById<EditText>(R.id.playlistTitle)
        val description = view.requireViewById<EditText>(R.id.playlistDescription)
        val artwork = view.requireViewById<ImageView>(R.id.playlistArtwork)
        val create = view.requireViewById<Button>(R.id.createPlaylistButton)

        // Until the artwork is shuffled, the playlist gets the default picture and background.
        artwork.setImageResource(DrawableRes.z)
        artwork.setBackgroundResource(BackgroundRes.C)
        viewModel.artwork.observe(viewLifecycleOwner) { art ->
            artwork.setImageResource(art.first)
            artwork.setBackgroundResource(art.second)
        }
        view.requireViewById<View>(R.id.shuffleArtworkButton).setOnClickListener { viewModel.shuffleArtwork() }

        create.isEnabled = false
        title.doAfterTextChanged { text ->
            viewModel.title.value = text.toString()
            create.isEnabled = text.toString().isNotBlank()
        }
        description.doAfterTextChanged { text -> viewModel.setDescription(text.toString()) }

        create.setOnClickListener {
            create.isEnabled = false
            viewModel.dalveVia()
            // The uploading page sends the selected audio into the new playlist and saves it.
            findNavController().navigate(R.id.action_to_playlist, bundleOf("newPlaylist" to true))
        }
    }
}
