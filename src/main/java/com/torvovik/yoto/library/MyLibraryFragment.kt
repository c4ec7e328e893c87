package com.torvovik.yoto.library

import adapters.ActionCardAdapter
import app.cards.CardListAdapter
import app.cards.CardListWithHeaderAdapter
import app.cards.GeneralCardAdapter
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.cards.sort.ColorIds
import app.cards.sort.DrawableIds
import app.cards.sort.MyLibraryViewModel
import app.ShareTrackAdapter
import app.cards.sort.StringIds
import app.cards.sort.ViewIds
import app.cards2.CardAdapter
import com.torvovik.yoto.player.MinimisedPlayerFragment
import app.binding.LibraryBinding
import app.binding.ListBinding
import app.binding.ListScreenBinding
import app.binding.ListWithContainerBinding
import app.binding.RecyclerPanelBase
import app.binding.ScreenBinding
import databinding.SharedCardDialogBinding
import app.binding.SimpleListBinding
import app.library.DialogService
import extensions.dpToPx
import extensions.hide
import extensions.navigateSafely
import extensions.show
import app.search.SearchBarViewModel
import app.search.SortMenuController
import app.library.model.AuthEvent
import app.library.model.ScreenRoute
import navigation.NavigationHelper
import app.ui.dialogs.PlayerListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Library screen with one binding, adapter and saved-state slot per tab; it also receives
 * ViewPager page-change callbacks.
 */
class MyLibraryFragment : Fragment(), ViewPager.OnPageChangeListener {

    private lateinit var binding: LibraryBinding
    private var settingsHelper: SortMenuController? = null
    private lateinit var minimisedPlayer: MinimisedPlayerFragment
    private var libraryAdapter: DialogService? = null
    private lateinit var navigator: PlayerListener
    private lateinit var navigationHelper: NavigationHelper
    private var filterMenu: SearchBarViewModel? = null
    private lateinit var myCardsBinding: ListScreenBinding
    private lateinit var myoBinding: ScreenBinding
    private lateinit var discoverBinding: ListWithContainerBinding
    private lateinit var podcastsBinding: ListBinding
    private lateinit var radioBinding: SimpleListBinding
    private lateinit var sleepBinding: RecyclerPanelBase

    private lateinit var cardsHelper: CardAdapter
    private lateinit var dialogHelper: ActionCardAdapter
    private lateinit var cardRepository: GeneralCardAdapter
    private lateinit var podcastAdapter: CardListAdapter
    private lateinit var cardsHelper2: CardAdapter
    private lateinit var cardAdapter: CardListWithHeaderAdapter
    private var shareTrackAdapter: ShareTrackAdapter? = null

    private lateinit var cardsLayoutManager: GridLayoutManager
    private var scrollOffset = 0f
    private var myoScrollY: Int? = null

    /**
     * Each tab's Bundle and recycler Parcelable start null and stay null until that tab's state
     * has been saved.
     */
    private var myCardsState: Bundle? = null
    private var myCardsRecyclerState: Parcelable? = null
    private var discoverRecyclerState: Parcelable? = null
    private var discoverState: Bundle? = null
    private var myoState: Bundle? = null
    private var podcastsRecyclerState: Parcelable? = null
    private var podcastsState: Bundle? = null
    private var radioRecyclerState: Parcelable? = null
    private var radioState: Bundle? = null
    private var sleepRecyclerState: Parcelable? = null
    private var sleepState: Bundle? = null
    private var savedState: Bundle? = null

    /**
     * Scoped to the activity, so values such as sortMenuOpen and selectedCategory outlive this
     * fragment's view.
     */
    val viewModel: MyLibraryViewModel by activityViewModel()
    private var searchQuery = ""
    private var currentPage = 0
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private fun hideSortControls() {
        binding.librarySearchAndSortToolbar.sortButton.hide()
        binding.librarySearchAndSortToolbar.sortText.hide()
    }

    private fun updateMyoMargin() {
        myoBinding.myoMyRecordingsButton.hide()
        // The cast requires the recycler to sit in a ConstraintLayout; the 72dp top margin fills
        // the space left by the hidden button.
        myoBinding.recyclerView.layoutParams = (myoBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = 72.dpToPx()
        }
        myoBinding.recyclerView.requestLayout()
    }

    private fun showSortControls() {
        binding.librarySearchAndSortToolbar.sortButton.show()
        binding.librarySearchAndSortToolbar.sortText.show()
    }

    private fun restoreSortMenu() {
        // A null value counts as closed, so the menu is only rebuilt when the flag is explicitly
        // true.
        if (viewModel.sortMenuOpen.value == true) {
            setupMenu()
        }
    }

    private fun navigateToLibraryOnUi() {
        // runOnUiThread runs the block at once on the main thread and posts it from any other
        // thread.
        requireActivity().runOnUiThread { navigateToLibrary() }
    }

    private fun navigateToLibrary() {
        // The navigator is fetched from Koin on every call rather than cached.
        navigator = get()
        navigator.showPlayer()
        navigator.showNavBar()
    }

    private fun runNavigationOnUi() {
        requireActivity().runOnUiThread { navigateBack() }
    }

    private fun navigateBack() {
        navigator = get()
        navigator.hidePlayer()
        navigator.hideNavBar()
    }

    private fun updateEmptyState() {
        // A logged-out user sees the empty state even when cards are cached.
        if (viewModel.cards.isEmpty() || !viewModel.isUserLoggedIn()) {
            myCardsBinding.myCardsEmptyState.visibility = View.VISIBLE
            myCardsBinding.footerLayout.visibility = View.VISIBLE
        } else {
            myCardsBinding.myCardsEmptyState.visibility = View.GONE
            myCardsBinding.footerLayout.visibility = View.GONE
        }

        // The list stays visible in both branches, so the empty state and footer show alongside
        // it.
        myCardsBinding.recyclerView.visibility = View.VISIBLE
        // Phones only: the empty state spans the full width from the parent top with a 24dp start
        // margin; tablets keep the layout values.
        if (!viewModel.deviceConfig.isTablet()) {
            myCardsBinding.myCardsEmptyState.layoutParams = (myCardsBinding.myCardsEmptyState.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    marginStart = 24.dpToPx()
                }
            myCardsBinding.titleText.text = context?.resources?.getString(StringIds.my_library_empty_title)
            setEmptyStateLink(StringIds.my_library_empty_title)
        }
    }

    private fun openScannedCard(scannedCardId: String) {
        val bundle = Bundle().apply { putString("scannedCardId", scannedCardId) }
        findNavController().navigate(ViewIds.action_libraryFragment_to_cardPlaybackContainerFragment, bundle)
        // Player and nav bar are hidden after navigation is requested, on the UI thread.
        runNavigationOnUi()
    }

    /**
     * registerForActivityResult has to be called before the fragment reaches STARTED, so this
     * cannot wait for a click.
     */
    private fun registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { permissions -> onPermissionResult(permissions) }
    }

    // Opens the scanner once the permission request finishes, whatever the result.
    private fun onPermissionResult(permissions: Map<String, @JvmSuppressWildcards Boolean>) {
        findNavController().navigate(ViewIds.action_libraryFragment_to_scannerBottomSheetFragment)
    }

    /**
     * Player and nav bar are hidden before the permission prompt appears.
     */
    private fun onScanClick(view: View) {
        runNavigationOnUi()
        // While the launcher is null nothing is requested and the scanner callback never fires.
        val launcher = permissionLauncher
        // API 33 and up asks for the media-audio permission; older versions ask for the storage
        // pair.
        if (Build.VERSION.SDK_INT >= 33) {
            launcher?.launch(arrayOf("android.permission.READ_MEDIA_AUDIO"))
        } else {
            launcher?.launch(
                arrayOf(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            )
        }
    }

    private fun onShareOpen(dialog: Dialog, myLibraryFragment: MyLibraryFragment, view: View) {
        dialog.dismiss()
        // Preview audio stops before leaving the screen.
        myLibraryFragment.viewModel.audioPlayer.stop()
        val bundle = Bundle().apply {
            // Both destinations get the same bundle, which holds the Sharing route under the
            // NavigationScreen key.
            putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.Sharing.toString())
        }
        myLibraryFragment.findNavController()
            .navigateSafely(ViewIds.scannerFragment, bundle)
        myLibraryFragment.findNavController()
            .navigateSafely(ViewIds.action_libraryFragment_to_cardFragment, bundle)
    }

    private fun onShareAcceptClick(
        dialog: Dialog,
        myLibraryFragment: MyLibraryFragment,
        view: View
    ) {
        dialog.dismiss()
        myLibraryFragment.viewModel.audioPlayer.stop()
        // The shared card is cleared before leaving, and search is switched on.
        myLibraryFragment.viewModel.sharedCardResponse.value = null
        myLibraryFragment.viewModel.setSearchActive(true)

        val bundle = Bundle().apply {
            putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.Sharing.toString())
        }
        myLibraryFragment.findNavController()
            .navigateSafely(ViewIds.scannerFragment, bundle)
    }

    private fun onShareRejectConfirm(
        dialog: Dialog,
        myLibraryFragment: MyLibraryFragment,
        it: View
    ) {
        dialog.dismiss()
        myLibraryFragment.viewModel.run {
            // The title is read before sharedCardResponse is cleared below; in the reverse order
            // the !! would throw.
            logEvent(
                "ShareLinkRejected",
                mapOf("title" to sharedCardResponse.value?.card?.title!!)
            )
            sharedCardResponse.value = null
            audioPlayer.stop()
        }
    }

    private fun onShareSaveClick(dialog: Dialog, view: View) {
        // A missing response skips the accept call, but the dialog still closes and audio still
        // stops.
        if (viewModel.sharedCardResponse.value != null) {
            viewModel.acceptSharedCard(
                searchQuery.trim(),
                viewModel.sharedCardResponse.value?.card?.title!!
            )
        }
        dialog.dismiss()
        viewModel.audioPlayer.stop()
    }

    private fun onDismissConfirm(dialog: Dialog, myLibraryFragment: MyLibraryFragment, it: View) {
        dialog.dismiss()
        myLibraryFragment.viewModel.sharedCardResponse.value = null
        myLibraryFragment.viewModel.audioPlayer.stop()
    }

    private fun onSharingPolicyClick(view: View) {
        // Only the first policy is used; a null response yields empty strings.
        libraryAdapter?.showSharingPolicy(
            viewModel.sharingRepository.sharingPolicyResponse?.sharingPolicies?.policies?.get(0)?.url ?: "",
            viewModel.sharingRepository.sharingPolicyResponse?.sharingPolicies?.policies?.get(0)?.name ?: ""
        )
    }

    // Plays the first track of the shared card as a preview.
    private fun onPreviewPlayClick(dialogBinding: SharedCardDialogBinding, view: View?) {
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        viewModel.onPreviewStarted()
        // The player is stopped first so the preview never overlaps earlier audio.
        viewModel.audioPlayer.stop()
        viewModel.audioPlayer.play(
            viewModel.sharedCardResponse.value!!.card.content.chapters[0].tracks[0].trackUrl
        )
        dialogBinding.playButton.visibility = View.GONE
        dialogBinding.stopButton.visibility = View.VISIBLE
        // Position 0 matches the track just played, so the list highlights it.
        shareTrackAdapter?.setPlayingPosition(0)
    }

    private fun onPreviewStopClick(dialogBinding: SharedCardDialogBinding, view: View?) {
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        viewModel.audioPlayer.stop()
        // null removes the playing highlight from the track list.
        shareTrackAdapter?.setPlayingPosition(null)
        dialogBinding.playButton.visibility = View.VISIBLE
        dialogBinding.stopButton.visibility = View.GONE
    }

    private fun onScaleTouch(v: View, event: MotionEvent): Boolean {
        scaleOnTouch(event, v)
        // Returning false leaves the event unconsumed, so normal click handling still runs.
        return false
    }

    private fun onPagerTouch(view: View, event: MotionEvent): Boolean {
        // Logging only on ACTION_UP records one event per gesture instead of one per move.
        if (event.action == MotionEvent.ACTION_UP) {
            viewModel.logEvent("SwipeNavigation", emptyMap())
        }
        return false
    }

    private fun onRefresh() {
        viewModel.refreshLibrary()
    }

    private fun onListScrolled(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        updateToolbarElevation()
    }

    private fun onSortClick(view: View) {
        setupMenu()
    }

    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Consuming Done keeps the IME from running its default action; other actions fall
        // through.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard()
            return true
        }
        return false
    }

    // Highlights the sort button and opens the sort menu for the selected category.
    private fun onSortButtonClick(view: View) {
        binding.librarySearchAndSortToolbar.sortIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), DrawableIds.ic_sort_selected)
        )
        binding.librarySearchAndSortToolbar.sortText.setTextColor(
            ContextCompat.getColor(requireContext(), ColorIds.sort_selected)
        )
        // With no category selected the menu is not shown; the chosen option sorts the category
        // captured when the menu opened.
        viewModel.selectedCategory.value?.let { category ->
            settingsHelper?.showMenu(
                binding.librarySearchAndSortToolbar.sortButton,
                category
            ) { sortOption -> viewModel.sortCards(category, sortOption) }
        }
    }

}
