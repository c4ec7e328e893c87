/*
 * Hosts the create hub screen inside this fragment using Compose. It makes the bottom navigation
 * and toolbar visible and renders CreateNavigationScreen from the state collected from a
 * fragment-scoped CreateNavigationViewModel. Each user callback first reports the click to that
 * view model. It then navigates with the fragment's NavController, opens an external link through
 * ShareHelper, or updates the shared NavigationViewModel.
 */
package com.torvovik.yoto.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import createnavigation.CreateNavigationScreen
import createnavigation.CreateNavigationViewModel
import createnavigation.NavigationDestination
import navhelper.navigateTo
import navigation.NavigationViewModel
import navigation.ShareHelper
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.GradientBackground

class CreateNavigationFragment : Fragment() {

    /**
     * Koin creates this lazily on first access and scopes it to the fragment, so it outlives
     * recompositions and configuration changes.
     */
    private val viewModel: CreateNavigationViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return content {
            val navigationViewModel: NavigationViewModel = get()
            // This sits in the composable body, so it runs on every recomposition and restores the
            // bars that screens such as checkout hide.
            navigationViewModel.showBottomNavigation()
            navigationViewModel.showToolbar()
            GradientBackground {
                // Collection pauses while the lifecycle is below STARTED. Reading state.value
                // below makes the screen recompose whenever the state changes.
                val state = viewModel.state.collectAsStateWithLifecycle()
                // The callbacks call requireContext and findNavController when tapped, not while
                // composing, and these throw if the fragment is detached by then. Add folder stays
                // on this screen: it clears the messages and sets the update status on the shared
                // navigation view model. Open create closes the creating message before it
                // navigates.
                CreateNavigationScreen(
                    showCreatingMessage = state.value.showCreatingMessage,
                    showSharedMessage = state.value.showSharedMessage,
                    cardCreated = state.value.cardCreated,
                    onRecordAudio = {
                        viewModel.onRecordAudioClick()
                        val bundle = Bundle().apply {
                            // PLAY gets this flag in its arguments only on this path. The
                            // get-music callback navigates to PLAY without a bundle.
                            putBoolean("startRecordingStraightAway", true)
                        }
                        findNavController().navigateTo(NavigationDestination.PLAY, bundle)
                    },
                    onUploadAudio = {
                        viewModel.onUploadAudioClick()
                        findNavController().navigateTo(NavigationDestination.UPLOAD)
                    },
                    onAddFolder = {
                        viewModel.onAddFolderClick()
                        viewModel.dismissMessages()
                        navigationViewModel.setUpdateStatus()
                    },
                    onTemporaryShare = {
                        viewModel.onTemporaryShareClick()
                        val context = requireContext()
                        ShareHelper.openLink(context, viewModel.linkConfig(), "https://studio.example/create")
                    },
                    onGetMusic = {
                        viewModel.onGetMusicClick()
                        findNavController().navigateTo(NavigationDestination.PLAY)
                    },
                    onMyStuffFeedback = {
                        viewModel.onMyStuffFeedbackClick()
                        val context = requireContext()
                        ShareHelper.openLink(
                            context,
                            viewModel.linkConfig(),
                            "https://help.example/en-US/make-a-card-from-your-own-recordings-and-create-playlists-21683"
                        )
                    },
                    onOpenCreate = {
                        viewModel.onCloseCreatingMessage()
                        findNavController().navigateTo(NavigationDestination.CREATE)
                    }
                )
            }
        }
    }
}
