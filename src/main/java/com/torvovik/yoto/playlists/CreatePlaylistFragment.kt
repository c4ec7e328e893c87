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
import app.library.model.NavigationTarget
import app.library.model.StartupTab
import app.media.BackgroundRes
import app.media.DrawableRes
import app.media.PlaylistUploadViewModel
import app.ui.dialogs.SelectionListener
import com.torvovik.yoto.datamodels.Card
import com.torvovik.yoto.R
import dalvevia.DalveViaService
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The create-new-playlist screen (createplaylistfragment / createNewPlaylist): a title, a
 * description and the shuffled artwork of PlaylistUploadViewModel. Creating starts the playlist in
 * DalveViaService; from the library (NavigationScreen Library) it is saved and opened, otherwise the
 * uploading page (newPlaylist) uploads the selected audio into it and saves it.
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
            if (arguments?.getString(NavigationTarget.NavigationScreen.toString()) == StartupTab.Library.toString()) {
                // The library flow has no audio: the playlist is saved as it is (no earlier uploads
                // join it) and its id goes to the SelectionListener, which opens the card's details.
                val uploads = get<DalveViaService>()
                uploads.clearUploadStates()
                uploads.finalizeCard { success: Boolean, card: Card? ->
                    activity?.runOnUiThread {
                        if (success) get<SelectionListener>().onTextSubmitted(card?.cardId ?: "") else create.isEnabled = true
                    }
                }
                return@setOnClickListener
            }
            // The uploading page sends the selected audio into the new playlist and saves it.
            findNavController().navigate(R.id.action_to_playlist, bundleOf("newPlaylist" to true))
        }
    }
}
