/*
 * Shows the list of audio uploads for the card held by the view model's service, and lets the user
 * discard them, retry one, or save the playlist. Fragment arguments set the view model's mode
 * flags, then the header is filled from the current card, and the adapter is built with callbacks
 * that change the service's upload state map. The upload listener carries status changes from the
 * view model to the adapter and to the save button, posting UI work through runOnUiThread. Saving
 * registers a result callback that logs analytics, shows a snackbar and clears the current card.
 */
package com.torvovik.yoto.dalvevia

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import com.torvovik.yoto.datamodels.Card
import ui.binding2.PageListBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import playlistupload.R
import app.uploads.UploadListAdapter
import app.uploads.UploadListCallback
import app.uploads.DalveViaViewModel
import app.ui.dialogs.AlertDialogs
import dialogs.SnackbarHelper
import app.ui.dialogs.PlayerListener
import app.ui.dialogs.SelectionListener
import dalvevia.UploadState
import dalvevia.UploadStateListener
import dalvevia.UploadStatus
import navigation.ViewUtils

/**
 * The binding and adapter live only between onCreateView and onDestroyView, so every access to
 * them goes through a safe call.
 */
class AudioUploadingFragment : Fragment() {

    private val viewModel: DalveViaViewModel by viewModel()
    private lateinit var playlistCoordinator: SelectionListener
    private lateinit var navigator: PlayerListener

    private var binding: PageListBinding? = null

    private var uploadAdapter: UploadListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PageListBinding.inflate(inflater, container, false)
        binding?.lifecycleOwner = viewLifecycleOwner
        // Non-null here because binding was assigned on the line above.
        return binding?.root!!
    }

    override fun onDestroyView() {
        // Clearing these lets upload callbacks that arrive after the view is gone fall through the
        // safe calls without touching stale views.
        uploadAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Push the nested page header in by 24dp from its start edge
        binding?.nestedPageHeader?.root?.apply {
            // The cast assumes the header's parent is a ConstraintLayout; assigning layoutParams
            // back makes the new margin take effect.
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = ViewUtils.dpToPx(24)
            layoutParams = params

        }

        // A missing argument gives null, which the equality check treats as false; when true, the
        // uploading flag later picks the "Created" analytics events over the "Amended" ones.
        val updatingExistingPlaylist = arguments?.getBoolean("newPlaylist")
        if (updatingExistingPlaylist == true) {
            viewModel.uploading = true
            binding?.secondButton?.text = getString(R.string.create_playlist)
        }

        val addingToExistingPlaylist = arguments?.getBoolean("addingToExistingPlaylist")
        viewModel.setFinished(addingToExistingPlaylist == true)

        // A null or empty cover URL falls back to the bundled logo.
        if(!viewModel.dalveViaService.currentCard?.metadata?.cover?.cardContentImageUrl.isNullOrEmpty()) {
            Picasso.get()
                .load(viewModel.dalveViaService.currentCard?.metadata?.cover?.cardContentImageUrl)
                .fit()
                .centerCrop()
                .into(binding?.logoImage)
        } else {
            binding?.logoImage?.setImageResource(R.drawable.ic_color_logo)
        }
        binding?.titleText?.text = viewModel.dalveViaService.currentCard?.title

        // The initial count comes from the selected audio files, while dismissals later recount
        // from the service's upload states.
        updateTrackCountText(viewModel.selectedAudioProvider.audioFiles.size)

        binding?.firstButton?.setOnClickListener {
            val dialogs = AlertDialogs(requireContext())
            dialogs.showLinkifiedDialog(
                R.string.dialog_are_you_sure,
                R.string.dialog_discard_uploads,
                R.string.dialog_discard
            ) {
                // Discarding everything clears the current card before navigating back.
                viewModel.dalveViaService.replaceCard(null)
                navigator = get<PlayerListener>()
                navigator.onSeekBack()
            }
        }

        binding?.secondButton?.setOnClickListener {
            // Pending uploads need confirmation before saving; otherwise the save starts straight
            // away.
            if (viewModel.hasPendingUploads()) {
                val dialogs = AlertDialogs(requireContext())
                dialogs.showTitledTwoButtonDialog(
                    R.string.title_are_you_sure,
                    R.string.some_tracks_not_uploaded_yet,
                    R.string.go_back,
                    R.string.start_upload
                ) {
                    dalveVia()
                }
            }
            else {
                dalveVia()
            }
        }
        uploadAdapter = UploadListAdapter(
            requireContext(),
            viewModel.analytics,
            viewLifecycleOwner,
            viewModel.logger,
            object : UploadListCallback {

                override fun onDismissUpload(uploadState: UploadState) {
                    val dialogs = AlertDialogs(requireContext())
                    dialogs.showLinkifiedDialog(
                        R.string.dialog_are_you_sure,
                        R.string.dialog_discard_uploads,
                        R.string.dialog_discard
                    ) {
                        // Upload states are keyed by file name, so the service map and the adapter
                        // are both updated by that key, then the remaining count is recomputed.
                        viewModel.dalveViaService.uploadStates.remove(uploadState.fileName)
                        uploadAdapter?.removeUploadByFileName(uploadState.fileName)
                        updateTrackCountText(viewModel.dalveViaService.uploadStates.size)

                        // Dismissing the last upload leaves nothing to save, so the card is
                        // dropped and the screen navigates back as if discarded.
                        if (viewModel.dalveViaService.uploadStates.isEmpty()) {
                            viewModel.dalveViaService.replaceCard(null)
                            navigator = get<PlayerListener>()
                            navigator.onSeekBack()
                        }
                    }
                }

                override fun onRetryUpload(uploadState: UploadState) {
                    // Retries reuse the stored request and report through the same listener as the
                    // other uploads.
                    viewModel.startUpload(uploadState.request, uploadListener)
                }
            }
        )

        binding?.recyclerView?.adapter = uploadAdapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        // Runs after the adapter is attached so that state callbacks have a list to update.
        viewModel.restartUploads(uploadListener)
    }

    /**
     * Shows the progress bar and registers the callback that receives the save outcome and the
     * resulting card; both branches hide the bar on the UI thread.
     */
    private fun dalveVia() {
        binding?.progressBar?.let { ViewUtils.show(it) }
        viewModel.setOnSuccessListener { success: Boolean, card: Card? ->
            if (success) {
                val params : List<Pair<String, String>>
                val eventName : String
                if (viewModel.uploading) {
                    params = listOf(Pair("description", viewModel.enabled.toString()))
                    eventName = "PlaylistRecordingsCreated"
                }
                else {
                    params = listOf()
                    eventName = "PlaylistRecordingsAmended"
                }
                viewModel.analytics.logEvent(eventName, params)
                requireActivity().runOnUiThread {
                    binding?.progressBar?.let { ViewUtils.hide(it) }
                    playlistCoordinator = get<SelectionListener>()
                    // Only uploads whose status is Completed are counted for the success message,
                    // so failed or pending ones are left out.
                    val completedCount =
                        viewModel.dalveViaService.uploadStates.values.filterIsInstance<UploadState>()
                            .count { it.status == UploadStatus.Completed }
                    val playlistTitle =
                        viewModel.dalveViaService.currentCard?.title ?: ""
                    showSaveSuccessMessage(completedCount, playlistTitle)
                    // A null card passes an empty id.
                    playlistCoordinator.onTextSubmitted(card?.cardId ?: "")
                    // The card is cleared only after its title has been read for the message.
                    viewModel.dalveViaService.replaceCard(null)
                }
            } else {
                val eventName : String
                if (viewModel.uploading) {
                    eventName = "PlaylistRecordingsCreationFailure"
                }
                else {
                    eventName = "PlaylistRecordingsUpdateFailure"
                }
                viewModel.analytics.logEvent(eventName, listOf())
                requireActivity().runOnUiThread {
                    binding?.progressBar?.let { ViewUtils.hide(it) }
                    showSaveErrorMessage()
                }
            }
        }
    }

    /**
     * Declared as a property so the same instance serves restarts and retries.
     */
    private val uploadListener = object : UploadStateListener {

        override fun onUploadStateChanged(uploadState: UploadState) {
            when (uploadState.status) {
                // Any completed upload enables the save button; other statuses leave it as it is.
                UploadStatus.Completed -> {
                    requireActivity().runOnUiThread {
                        binding?.secondButton?.isEnabled = true
                    }
                }

                else -> {}
            }
            requireActivity().runOnUiThread {
                uploadAdapter?.updateUploadState(uploadState)
            }
        }
        override fun onUploadListChanged() {
            requireActivity().runOnUiThread {
                // Rebuilds the whole list from the service map, ordered by each state's order
                // field rather than by map order.
                uploadAdapter?.setUploads(viewModel.dalveViaService.uploadStates.values.filterIsInstance<UploadState>().sortedBy { it.order })
            }
        }
    }

    private fun updateTrackCountText(newTracks : Int) {
        // Counts remaining slots against a limit of 100 from existing chapters plus new tracks,
        // e.g. 30 chapters and 5 new tracks give 100 - 35 = 65; a missing card or chapter list
        // counts as 0, and totals above 100 give a negative number.
        val tracksLeft = 100 - ((viewModel.dalveViaService.currentCard?.content?.chapters?.size ?: 0) + newTracks)
        binding?.subtitleText?.text = String.format(requireContext().getString(R.string.upload_playlist_track_count), tracksLeft)
    }

    private fun showSaveErrorMessage() {
        val text = getString(R.string.playlist_save_fail_message)

        SnackbarHelper(requireContext(), this).showError(message = text)
    }

    @SuppressLint("StringFormatInvalid")
    private fun showSaveSuccessMessage(completedUploads: Int, newPlaylistName: String) {
        // requireContext would throw once the fragment is detached, and the result callback can
        // arrive after that.
        if(!isAdded) return
        val text = String.format(requireContext().getString(R.string.playlist_saved_success_message), completedUploads, newPlaylistName)

        SnackbarHelper(requireContext(), this).showSuccess(message = text)
    }
}
