/*
 * Hosts the card library screen as a ViewPager of six pages: owned cards, discover, created,
 * podcasts, radio and sleep. onViewCreated inflates each page with its own adapter and grid, then
 * hands them to the pager in the same index order that applySection and onPageSelected use. The
 * selected tab lives in an activity-scoped view model; applySection moves the pager, recolours the
 * header and bars, and saves the tab in shared preferences. LiveData observers on the view model
 * fill the lists, switch empty states and open the shared-card and error dialogs. onPause stores
 * each list's scroll state in fields that onResume reads back, so the pages must already exist
 * whenever either runs.
 */
package com.torvovik.yoto.library

import org.threeten.bp.OffsetDateTime
import kotlin.jvm.internal.Ref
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
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.cards.sort.ColorIds
import app.cards.sort.DrawableIds
import app.cards.sort.MyLibraryViewModel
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
import app.binding.SimpleListBinding
import app.library.DialogService
import app.search.SearchBarViewModel
import app.search.SortMenuController
import app.library.model.AuthEvent
import app.library.model.ScreenRoute
import app.ui.dialogs.PlayerListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import android.support.v4.media.session.MediaControllerCompat
import app.library.model.CardCategory
import app.library.model.MediaCardsKt
import navigation.ViewUtils
import android.content.SharedPreferences
import android.content.res.Configuration
import android.text.method.LinkMovementMethod
import app.preferences.PreferenceKeys
import app.ui.dialogs.BrowserLauncher
import app.ui.dialogs.ConfirmListener
import ui.LinkTextBuilder
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.cards.sort.CardActionListener
import app.cards.sort.CardCallback
import app.cards.sort.CardListCallback
import app.cards.sort.LayoutIds
import app.cards.sort.MyOwnedCardsCallback
import app.library.CloseSheetDialog
import app.cards2.ListMode
import app.search.SearchBarCallback
import app.ui.dialogs.Throttle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.torvovik.yoto.datamodels.MyDevice
import app.binding.DetailCardBinding
import app.library.model.StartupTab
import app.ui.dialogs.SelectionListener
import libraryui.CardSortAdapter
import libraryui.SortChangeListener
import android.graphics.Color
import android.text.Html
import android.view.WindowManager
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.MemoryPolicy
import com.torvovik.yoto.datamodels.UserDetails
import org.threeten.bp.format.DateTimeFormatter
import app.binding.ItemCardBinding
import app.user.callbacks.UserDetailsCallback
import app.ui.dialogs.AlertDialogs
import app.cms.CmsService

/**
 * Implements OnPageChangeListener itself. onResume adds the fragment to the pager and onPause
 * removes it, so page callbacks only arrive while the fragment is resumed and are never registered
 * twice.
 */
class MyLibraryFragment : Fragment(), ViewPager.OnPageChangeListener {

    /**
     * Set in onCreateView; every method that touches the toolbar, pager or header needs the view
     * to exist.
     */
    lateinit var binding: LibraryBinding
    /**
     * Created in onViewCreated from the fragment and the preferences; opens the per-tab sort popup
     * from onSortButtonClick.
     */
    private var settingsHelper: SortMenuController? = null
    private var minimisedPlayer: MinimisedPlayerFragment? = null
    /**
     * Shows the share-policy dialog and the error message dialogs that the card-add and
     * shared-card observers raise.
     */
    private var libraryAdapter: DialogService? = null
    /**
     * Fetched again from Koin with get() before each use, so whatever instance the container
     * returns at that moment is the one called.
     */
    private lateinit var navigator: PlayerListener
    /**
     * Search bar state holder. Its showSearch and searchTerm values are read by saveInstanceState,
     * refreshLoadingState and the libraryReady observer, and setupSearch receives its callbacks.
     */
    private var filterMenu: SearchBarViewModel? = null
    /**
     * The six page bindings are assigned by the create*View methods that onViewCreated calls,
     * before onPause or onResume can read them.
     */
    private lateinit var myCardsBinding: ListScreenBinding
    private lateinit var myoBinding: ScreenBinding
    private lateinit var discoverBinding: ListWithContainerBinding
    private lateinit var podcastsBinding: ListBinding
    private lateinit var radioBinding: SimpleListBinding
    private lateinit var sleepBinding: RecyclerPanelBase

    /**
     * The page adapters are nulled in onDestroyView, which is why every call on them goes through
     * ?. and does nothing once the view is gone.
     */
    var cardsHelper: CardAdapter? = null
    private var dialogHelper: CardListWithHeaderAdapter? = null
    var cardRepository: GeneralCardAdapter? = null
    private var podcastAdapter: CardListAdapter? = null
    private var cardsHelper2: CardAdapter? = null
    private var cardAdapter: CardListWithHeaderAdapter? = null

    private var cardsLayoutManager: GridLayoutManager? = null
    private var scrollOffset = 0f
    /**
     * Created page scroll offset read back in onResume; the libraryReady observer applies it,
     * using 0 when it is null.
     */
    private var myoScrollY: Int? = null

    /**
     * Each pair of fields holds a bundle written in onPause and its layout-manager state. They are
     * plain fields, not the fragment's saved instance state, so they last only as long as this
     * fragment instance.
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
    /**
     * Search bar state from saveInstanceState, read by restoreSearchState; it stays null until the
     * first onPause.
     */
    private var savedState: Bundle? = null

    /**
     * Scoped to the activity, so the selected tab, the shared-card response and the library data
     * outlive this fragment's view and are shared with other fragments of the same activity.
     */
    val viewModel: MyLibraryViewModel by activityViewModel()
    /**
     * Holds the sharedCardId argument when one is given; onShareSaveClick passes its trimmed value
     * to addCardToFamily.
     */
    private var searchQuery = ""
    private var currentPage = 0
    /**
     * Registered at the start of onViewCreated; onScanClick launches it and onPermissionResult
     * receives the answer.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private var listState: Parcelable? = null
    private lateinit var playlistCoordinator: SelectionListener
    /**
     * This bundle and savedSortState hold the sleep page's layout-manager state between onPause
     * and onResume.
     */
    private var savedFilterExtras: Bundle? = null
    private var savedSortState: Parcelable? = null
    /**
     * Track list adapter for the shared-content dialog; preview play and stop mark row 0 or no row
     * as playing through it.
     */
    private var adapter: CardSortAdapter? = null

    /**
     * Hidden for every tab except owned and created; see updateEmptyState2.
     */
    private fun hideSortControls() {
        ViewUtils.hide(binding.searchToolbar.sortButton)
        ViewUtils.hide(binding.searchToolbar.sortText)
    }

    /**
     * Hides the created page's action button and moves that page's list 72 dp below its top, the
     * counterpart of updateMyoTopMargin, which shows the button and sets 12 dp.
     */
    private fun updateMyoMargin() {
        ViewUtils.hide(myoBinding.actionButton)
        myoBinding.recyclerView.layoutParams = (myoBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = ViewUtils.dpToPx(72)
        }
        myoBinding.recyclerView.requestLayout()
    }

    private fun showSortControls() {
        ViewUtils.show(binding.searchToolbar.sortButton)
        ViewUtils.show(binding.searchToolbar.sortText)
    }

    /**
     * Reopens the expanded section menu after the view is rebuilt if the view model still marks it
     * open.
     */
    private fun restoreSortMenu() {
        if (viewModel.sortMenuOpen.value == true) {
            setupMenu()
        }
    }

    /**
     * Posted to the UI thread because the PlayerListener calls touch views; onResume uses it.
     */
    private fun navigateToLibraryOnUi() {
        requireActivity().runOnUiThread { navigateToLibrary() }
    }

    /**
     * Calls onPause then onDismiss on the PlayerListener, in that order; onResume reaches here
     * through navigateToLibraryOnUi.
     */
    private fun navigateToLibrary() {
        navigator = get()
        navigator.onPause()
        navigator.onDismiss()
    }

    /**
     * Used just before this screen navigates away (opening a card, scanning, creating a playlist),
     * as the mirror of navigateToLibraryOnUi.
     */
    private fun runNavigationOnUi() {
        requireActivity().runOnUiThread { navigateBack() }
    }

    /**
     * Calls onResume then onStop on the PlayerListener, in that order.
     */
    private fun navigateBack() {
        navigator = get()
        navigator.onResume()
        navigator.onStop()
    }

    /**
     * Shows the owned page's empty layout when there are no free cards or the user is logged out,
     * and hides it otherwise. The recycler stays visible in both cases.
     */
    private fun updateEmptyState() {
        if (viewModel.getFreeCardsList().isEmpty() || !viewModel.isUserLoggedIn()) {
            myCardsBinding.emptyLayout.visibility = View.VISIBLE
            myCardsBinding.footerLayout.visibility = View.VISIBLE
        } else {
            myCardsBinding.emptyLayout.visibility = View.GONE
        }

        myCardsBinding.recyclerView.visibility = View.VISIBLE
        // Only narrower screens rearrange the empty state. A 411 dp phone is below 600, so the
        // layout is stretched full width, pinned to the parent's top with a 24 dp start margin,
        // and its title becomes a tappable link. A 600 dp tablet keeps the layout from XML.
        if (resources.configuration.smallestScreenWidthDp < 600) {
            myCardsBinding.emptyLayout.layoutParams = (myCardsBinding.emptyLayout.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    marginStart = ViewUtils.dpToPx(24)
                }
            myCardsBinding.titleText.text = context?.resources?.getString(StringIds.my_library_empty_title)
            // The plain title set just above is replaced at once by the spannable link version
            // built from the same string resource.
            setEmptyStateLink(StringIds.my_library_empty_title)
        }
    }

    /**
     * The card id travels under "scannedCardId" to the playback container. The PlayerListener
     * callbacks run after the navigate call has been issued.
     */
    private fun openScannedCard(scannedCardId: String) {
        val bundle = Bundle().apply { putString("scannedCardId", scannedCardId) }
        findNavController().navigate(ViewIds.action_libraryFragment_to_cardPlaybackContainerFragment, bundle)
        runNavigationOnUi()
    }

    /**
     * The contract returns one boolean per requested permission, and all of them go to
     * onPermissionResult.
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
     * The PlayerListener callbacks run before the permission prompt. Android 13 (API 33) and later
     * asks only for READ_MEDIA_AUDIO; older versions ask for both external-storage permissions.
     * The scanner opens afterwards either way.
     */
    private fun onScanClick(view: View) {
        runNavigationOnUi()
        val launcher = permissionLauncher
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

    /**
     * Bound to saveButton, which is visible only to logged-out users. It stops the preview, then
     * navigates twice with the same Sharing bundle: first to the scanner and then to the card
     * screen. navigateSafely guards each step.
     */
    private fun onShareOpen(dialog: Dialog, myLibraryFragment: MyLibraryFragment, view: View) {
        dialog.dismiss()
        myLibraryFragment.viewModel.getOfflinePlayer().release()
        val bundle = Bundle().apply {
            putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.Sharing.toString())
        }
        myLibraryFragment.findNavController()
            .let { ViewUtils.navigateSafely(it, ViewIds.scannerFragment, bundle) }
        myLibraryFragment.findNavController()
            .let { ViewUtils.navigateSafely(it, ViewIds.action_libraryFragment_to_cardFragment, bundle) }
    }

    /**
     * Bound to cancelButton, which is visible only to logged-out users. Clearing the response
     * first means the observer sees null and opens no dialog again. It marks search active and
     * goes only to the scanner with the Sharing bundle.
     */
    private fun onShareAcceptClick(
        dialog: Dialog,
        myLibraryFragment: MyLibraryFragment,
        view: View
    ) {
        dialog.dismiss()
        myLibraryFragment.viewModel.getOfflinePlayer().release()
        myLibraryFragment.viewModel.getSharedCardResponse().value = null
        myLibraryFragment.viewModel.setSearchActive(true)

        val bundle = Bundle().apply {
            putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.Sharing.toString())
        }
        myLibraryFragment.findNavController()
            .let { ViewUtils.navigateSafely(it, ViewIds.scannerFragment, bundle) }
    }

    /**
     * Bound to retryButton, which is visible only to logged-in users. The title is logged before
     * the response is cleared because it is read from that response; the !! means a missing
     * response or title throws here.
     */
    private fun onShareRejectConfirm(
        dialog: Dialog,
        myLibraryFragment: MyLibraryFragment,
        it: View
    ) {
        dialog.dismiss()
        myLibraryFragment.viewModel.run {
            logEvent(
                "ShareLinkRejected",
                listOf("title" to getSharedCardResponse().value?.card?.title!!)
            )
            getSharedCardResponse().value = null
            getOfflinePlayer().release()
        }
    }

    /**
     * Bound to the logged-in save button. It adds the card to the family using the shared card id
     * kept in searchQuery and the card title, then dismisses and stops the preview even when no
     * response is present. The response itself is not cleared here.
     */
    private fun onShareSaveClick(dialog: Dialog, view: View) {
        if (viewModel.getSharedCardResponse().value != null) {
            viewModel.addCardToFamily(
                searchQuery.trim(),
                viewModel.getSharedCardResponse().value?.card?.title!!
            )
        }
        dialog.dismiss()
        viewModel.getOfflinePlayer().release()
    }

    /**
     * Bound to menuButton, the dialog's close action. Clearing the response leaves the observer
     * with nothing to show.
     */
    private fun onDismissConfirm(dialog: Dialog, myLibraryFragment: MyLibraryFragment, it: View) {
        dialog.dismiss()
        myLibraryFragment.viewModel.getSharedCardResponse().value = null
        myLibraryFragment.viewModel.getOfflinePlayer().release()
    }

    /**
     * Takes the summary and full sections of the first sharing policy from the CMS data fetched
     * through Koin. Any null link in that chain turns the section into an empty string.
     */
    private fun onSharingPolicyClick(view: View) {
        libraryAdapter?.showSharePolicyDialog(
            get<CmsService>().sharingPolicy?.data?.sharingPolicies?.get(0)?.summarySection ?: "",
            get<CmsService>().sharingPolicy?.data?.sharingPolicies?.get(0)?.fullSection ?: ""
        )
    }

    // Plays the first track of the shared card as a preview.
    private fun onPreviewPlayClick(dialogBinding: ItemCardBinding, view: View?) {
        // Needs a response with at least one chapter and one track, because of the !! and the [0]
        // indexes. It releases any running preview before starting, swaps play for stop and marks
        // adapter row 0 as playing.
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        viewModel.getOfflinePlayer().release()
        viewModel.getOfflinePlayer().playFromPath(
            viewModel.getSharedCardResponse().value!!.card.content.chapters[0].tracks[0].trackUrl
        )
        dialogBinding.nextButton.visibility = View.GONE
        dialogBinding.prevButton.visibility = View.VISIBLE
        adapter?.setPlayingPosition(0)
    }

    /**
     * Inverse of onPreviewPlayClick: it frees the player, clears the adapter's playing row and
     * shows play again.
     */
    private fun onPreviewStopClick(dialogBinding: ItemCardBinding, view: View?) {
        view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        viewModel.getOfflinePlayer().release()
        adapter?.setPlayingPosition(null)
        dialogBinding.nextButton.visibility = View.VISIBLE
        dialogBinding.prevButton.visibility = View.GONE
    }

    /**
     * Returns false so the touch is not consumed and the button's click listener still fires after
     * the press-scale effect.
     */
    private fun onScaleTouch(v: View, event: MotionEvent): Boolean {
        scaleOnTouch(event, v)
        return false
    }

    /**
     * Logs one event per finger lift and returns false so the pager still performs the swipe
     * itself.
     */
    private fun onPagerTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            viewModel.logEvent("SwipeNavigation", emptyList())
        }
        return false
    }

    /**
     * Pull-to-refresh handler; reloads the library through the view model.
     */
    private fun onRefresh() {
        viewModel.loadLibrary()
    }

    /**
     * Any scroll of the owned, created or podcasts list re-decides whether the toolbar is shown
     * elevated.
     */
    private fun onListScrolled(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        updateToolbarElevation()
    }

    private fun onSortClick(view: View) {
        setupMenu()
    }

    /**
     * Only the IME Done action is consumed, after closing the keyboard; any other action returns
     * false so the default handling runs.
     */
    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard()
            return true
        }
        return false
    }

    // Highlights the sort button and opens the sort menu for the selected category.
    private fun onSortButtonClick(view: View) {
        binding.searchToolbar.sortIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), DrawableIds.ic_sort_selected)
        )
        binding.searchToolbar.sortText.setTextColor(
            ContextCompat.getColor(requireContext(), ColorIds.sort_selected)
        )
        viewModel.getSelectedTab().value?.let { category ->
            settingsHelper?.showTabSortMenu(
                binding.searchToolbar.sortButton,
                category,
                DialogActionListener(category, this))
        }
    }

    /**
     * Computes whether the current tab counts as empty and writes the result to the page-limit
     * LiveData, which updateSpacing reads back as 0 or not 0. Discover, radio and sleep always
     * count as empty, while podcasts never does; for example, the podcasts tab gives false, so the
     * value becomes 0.
     */
    private fun updateEmptyState2() {
        val value = viewModel.getSelectedTab().value
        val isNoCards: Boolean = when (value) {
            CardCategory.owned -> viewModel.getFreeCardsList().isEmpty()
            CardCategory.created -> viewModel.isNoCards()
            CardCategory.podcasts -> false
            else -> true
        }
        // 8 and 0 are View.GONE and View.VISIBLE
        viewModel.getPageLimit().value = if (isNoCards) 8 else 0

        // Sort controls are shown on the owned and created tabs, the ones the sort menu orders.
        if (viewModel.getSelectedTab().value === CardCategory.owned || viewModel.getSelectedTab().value === CardCategory.created) {
            showSortControls()
        } else {
            hideSortControls()
        }
    }

    /**
     * canScrollVertically(-1) is true when the list is scrolled away from its top, and then the
     * app bar gets elevated. Owned, created and podcasts at their top fall through to
     * clearElevatedAppBar, while every other tab returns and leaves the bar as it is.
     */
    private fun updateToolbarElevation() {
        when (viewModel.getSelectedTab().value) {
            CardCategory.owned -> {
                if (myCardsBinding.recyclerView.canScrollVertically(-1)) {
                    setElevatedAppBar()
                    return
                }
            }
            CardCategory.created -> if (myoBinding.scrollView.canScrollVertically(-1)) {
                setElevatedAppBar()
                return
            }
            CardCategory.podcasts -> if (podcastsBinding.recyclerView.canScrollVertically(-1)) {
                setElevatedAppBar()
                return
            }
            else -> return
        }
        clearElevatedAppBar()
    }

    /**
     * Does nothing when the activity has no media controller or the playback state is not playing.
     */
    private fun pausePlayback() {
        val mediaController = MediaControllerCompat.getMediaController(requireActivity())
        // 3 is PlaybackStateCompat.STATE_PLAYING
        val isPlaying =
            mediaController != null && mediaController.playbackState?.state == 3
        if (isPlaying) {
            mediaController?.getTransportControls()?.pause()
        }
    }

    private fun playCard(str: String) {
        viewModel.logCardPlayTap(str)
        hideKeyboard()
        // Without a login a cached card is only opened, not played
        if (!viewModel.isUserLoggedIn() && (viewModel.isUserLoggedIn() || viewModel.isCardInCache(str))) {
            openScannedCard(str)
        } else {
            // When isPlayerOnline is true for a device that is not a family device, the card
            // neither plays nor opens; a toast names the selected device instead.
            if (viewModel.isPlayerOnline() && !viewModel.isFamilyDevice()) {
                viewModel.logPlayerOffline()
                val string = requireContext().getString(StringIds.offline_toast_play_title)
                val string2 = requireContext().getString(StringIds.offline_toast_play_subtitle)
                showDeviceToast(string, string2)
            } else {

                // A new card only pauses current playback when a connection is reported, so the
                // service can start it fresh.
                if (viewModel.isNewCard(str) && (viewModel.getConnectionState().value?.isConnected == true)) {
                    pausePlayback()
                }

                // With a connection the media service is told to start through a custom action;
                // without one the view model plays the card itself. The playback screen opens in
                // both cases.
                if ((viewModel.getConnectionState().value?.isConnected == true)) {
                    MediaControllerCompat.getMediaController(requireActivity())
                        ?.getTransportControls()
                        ?.sendCustomAction("StartService", Bundle())
                } else {
                    viewModel.playCard(str)
                }

                openScannedCard(str)

            }

            // Devices are reloaded after every attempt that gets past the cached-card shortcut,
            // whether or not it played.
            viewModel.loadDevices()
        }
    }

    /**
     * Only the created tab shows its action button, with the list 12 dp from the top;
     * updateMyoMargin sets up the opposite layout.
     */
    private fun updateMyoTopMargin() {
        if (viewModel.getSelectedTab().value == CardCategory.created) {
            ViewUtils.show(myoBinding.actionButton)
            val layoutParams = myoBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = ViewUtils.dpToPx(12)
            myoBinding.recyclerView.layoutParams = layoutParams
            myoBinding.recyclerView.requestLayout()
        }
    }

    /**
     * Page limit 0 means the tab is not empty (see updateEmptyState2), so the created button and
     * owned list get the larger margins, 64 and 54 dp. Any other value uses 24 and 12 dp.
     */
    private fun updateSpacing() {
        if (viewModel.getPageLimit().value == 0) {
            setMyoTopMargin(64)
            setMyCardsTopMargin(54)
        } else {
            setMyoTopMargin(24)
            setMyCardsTopMargin(12)
        }
    }

    // Keeps the search bar state so it can be restored by restoreSearchState()
    private fun saveInstanceState() {
        // A fresh bundle replaces the last one on every call. The search term is always stored,
        // but the active tab only while search is open on owned, created or podcasts; other tabs
        // return before the key is written.
        savedState = Bundle()
        val searchIsVisible = (filterMenu?.showSearch?.value == true)
        savedState?.putBoolean("searchVisible", searchIsVisible)
        val searchTerm = binding.searchToolbar.searchInput.text.toString()
        savedState?.putString("searchTerm", searchTerm)
        if (!searchIsVisible) {
            return
        }
        val everything: String? = when (viewModel.getSelectedTab().getValue()) {
            CardCategory.owned -> "owned"
            CardCategory.created -> "created"
            CardCategory.podcasts -> "podcasts"
            else -> {
                return
            }
        }
        savedState?.putString(/* key = */ "activeTab", everything)

    }

    /**
     * The card id travels under "cardToViewId". The view is logged before navigating, and the
     * PlayerListener callbacks and keyboard hiding follow the navigation.
     */
    fun openCard(str: String) {
        val bundle = Bundle()
        bundle.putString("cardToViewId", str)
        viewModel.logCardView(str)
        val navController = findNavController()
        ViewUtils.navigateSafely(navController, ViewIds.viewCard, bundle)
        runNavigationOnUi()
        hideKeyboard()
    }

    /**
     * Does nothing until onPause has stored a bundle. It restores only searchVisible and
     * searchTerm, puts the cursor at the end of the restored text and reruns the search for
     * whichever tab is selected now.
     */
    private fun restoreSearchState() {

        val bundle = savedState ?: return
        val searchVisible = bundle.getBoolean("searchVisible", false)
        filterMenu?.showSearch?.setValue(java.lang.Boolean.valueOf(searchVisible))
        if (!searchVisible) {
            return
        }

        val string = bundle.getString("searchTerm")
        binding.searchToolbar.searchInput.setText(string)
        binding.searchToolbar.searchInput.setSelection(string?.length ?: 0)
        when (viewModel.getSelectedTab().value) {
            CardCategory.owned -> {
                // Passes false as the second argument here, where the live search in setupSearch
                // passes true.
                cardsHelper?.submitCards(viewModel.searchFreeCards(
                    binding.searchToolbar.searchInput.text.toString(),
                ), false )
            }
            CardCategory.created -> cardRepository?.setCards(
                viewModel.searchLibrary(
                    binding.searchToolbar.searchInput.text.toString(),
                )
            )
            CardCategory.podcasts -> podcastAdapter?.setCards(
                viewModel.searchBringYourOwnCards(
                    binding.searchToolbar.searchInput.text.toString(),
                )
            )
            else -> {
            }
        }
    }

    /**
     * These handlers take the fragment as a parameter rather than using this; onViewCreated wires
     * them to the search and clear buttons.
     */
    companion object {
        /**
         * Logs the search with the current tab's screen name and then opens the search bar, which
         * leads to the onShow callback registered in setupSearch.
         */
        private fun onSearchClick(
            myLibraryFragment: MyLibraryFragment,
            view: View,

            ) {
            myLibraryFragment.viewModel.getAnalytics().logEvent(
                "SearchCards",
                listOf(
                    Pair(
                        "Page",
                        myLibraryFragment.viewModel.tabIdToScreenName(myLibraryFragment.viewModel.getSelectedTab().value),
                    ),
                ),
            )
            myLibraryFragment.filterMenu?.onShowSearch()

        }

        /**
         * Closes the search bar, which leads to the onHide callback in setupSearch, where the
         * lists are restored.
         */
        private fun onClearSearchClick(
            myLibraryFragment: MyLibraryFragment,
            view: View,
        ) {
            myLibraryFragment.filterMenu?.onHideSearch()
        }
    }

    /**
     * Sets the tab LiveData first so that every later step reads the new tab. It then writes the
     * tab's key to shared preferences with apply(), which saves in the background and does nothing
     * when no preferences object exists.
     */
    private fun applySection(n: CardCategory) {
        viewModel.getSelectedTab().value = n
        // Remember the chosen section
        val store = viewModel.getPreferences()
        val key = PreferenceKeys.selectedLibraryTab.key
        val value = n.key
        val preferences: SharedPreferences? = store.sharedPreferences
        if (preferences != null) {
            val editor = preferences.edit()
            editor.putString(key, value)
            editor.apply()
        }
        // Pager indices follow the order of the page list built in onViewCreated: owned 0,
        // discover 1, created 2, podcasts 3, radio 4, sleep 5. When the pager moves,
        // onPageSelected calls back here with the same tab; the pager is then already on that
        // page, so the loop stops.
        val color: Int? = when (viewModel.getSelectedTab().value) {
            CardCategory.owned -> {
                binding.pager.setCurrentItem(0, true)
                binding.logoImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ownedLogo))
                binding.headerLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.ownedBackground))
                binding.emptyText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.sectionText))
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                ContextCompat.getColor(requireContext(), android.R.color.white)
            }

            CardCategory.created -> {
                binding.pager.setCurrentItem(2, true)
                binding.logoImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.createdLogo))
                binding.headerLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.createdBackground))
                binding.emptyText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.sectionText))
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.sectionAccent))
                ContextCompat.getColor(requireContext(), ColorIds.sectionAccent)
            }

            CardCategory.podcasts -> {
                binding.pager.setCurrentItem(3, true)
                binding.logoImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.podcastsLogo))
                binding.headerLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.podcastsBackground))
                binding.emptyText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.sectionText))
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.sectionAccent))
                ContextCompat.getColor(requireContext(), ColorIds.sectionAccent)
            }

            CardCategory.discover -> {
                binding.pager.setCurrentItem(1, true)
                binding.logoImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.discoverLogo))
                binding.headerLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.discoverBackground))
                binding.emptyText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.sectionText))
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.sectionAccent))
                ContextCompat.getColor(requireContext(), ColorIds.sectionAccent)
            }

            CardCategory.radio -> {
                binding.pager.setCurrentItem(4, true)
                binding.logoImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.radioLogo))
                binding.headerLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.radioBackground))
                binding.emptyText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.sectionText))
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.sectionAccent))
                ContextCompat.getColor(requireContext(), ColorIds.sectionAccent)
            }

            CardCategory.sleep -> {
                binding.pager.setCurrentItem(5, true)
                binding.logoImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.sleepLogo))
                binding.headerLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.sleepBackground))
                binding.emptyText.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
                ContextCompat.getColor(requireContext(), android.R.color.white)
            }

            else -> {
                null
            }
        }
        // Sort icon tint, the empty-state refresh and the bar colours are applied only for the six
        // known tabs, because any other value makes color null.
        if (color != null) {
            binding.sortIcon.setColorFilter(color)
            updateEmptyState2()
            applyTabBarColors(n)
        }
        val configuration = requireContext().resources?.configuration
        // In night mode (uiMode masked with UI_MODE_NIGHT_MASK equals UI_MODE_NIGHT_YES) the empty
        // text of five tabs takes a night colour. Sleep keeps the white set above, since its case
        // yields null.
        if (configuration != null &&
            configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        ) {
            val darkColor: Int? = when (viewModel.getSelectedTab().value) {
                CardCategory.owned -> {
                    ColorIds.ownedTextNight
                }

                CardCategory.created -> {
                    ColorIds.createdTextNight
                }

                CardCategory.podcasts -> {
                    ColorIds.podcastsTextNight
                }

                CardCategory.discover -> {
                    ColorIds.discoverTextNight
                }

                CardCategory.radio -> {
                    ColorIds.radioTextNight
                }

                else -> {
                    null
                }
            }
            if (darkColor != null) {
                binding.emptyText.setTextColor(ContextCompat.getColor(requireContext(), darkColor))
            }
        }
    }

    /**
     * The menu's end animation in collapseMenu applies the selected tab once more, after this
     * first application.
     */
    private fun onMoreMenuSelected(n: CardCategory) {
        viewModel.logEvent("MoreMenuNavigation", listOf(Pair("Screen", viewModel.tabIdToScreenName(n))))
        applySection(n)
        collapseMenu()
    }

    /**
     * The link text comes from the given string resource. Tapping it opens the shop page in a
     * browser with one of two tracking query strings, chosen by login state. The
     * LinkMovementMethod is what lets the clickable span inside the text receive taps.
     */
    private fun setEmptyStateLink(i1: Int) {
        val string =
            if (viewModel.isUserLoggedIn()) "?utm_source=Acme_app&utm_medium=logged_in&utm_campaign=mycard-emptystate"
            else "?utm_source=Acme_app&utm_medium=logged_out&utm_campaign=mycard-emptystate"
        val spannable = LinkTextBuilder(requireContext()).build(i1, object : ConfirmListener {
            override fun onConfirmed() {
                BrowserLauncher(requireContext()).openUrl("https://shop.example/collections/library" + string)
            }
        })
        myCardsBinding.titleText.movementMethod = LinkMovementMethod.getInstance()
        myCardsBinding.titleText.text = spannable
    }

    /**
     * Converts the dp value to pixels and re-assigns the params; requestLayout makes the new
     * margin take effect in the next layout pass.
     */
    private fun setMyCardsTopMargin(i1: Int) {
        val layoutParams = myCardsBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ViewUtils.dpToPx(i1)
        myCardsBinding.recyclerView.layoutParams = layoutParams
        myCardsBinding.recyclerView.requestLayout()
    }

    /**
     * Same as setMyCardsTopMargin, but it moves the created page's action button.
     */
    private fun setMyoTopMargin(i1: Int) {
        val layoutParams = myoBinding.actionButton.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ViewUtils.dpToPx(i1)
        myoBinding.actionButton.layoutParams = layoutParams
        myoBinding.actionButton.requestLayout()
    }

    /**
     * Elevation 10 with a solid app bar colour marks content scrolled under the toolbar;
     * clearElevatedAppBar restores 0 and transparent.
     */
    private fun setElevatedAppBar() {
        binding.searchToolbar.root.setElevation(10f)
        binding.searchToolbar.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                ColorIds.appBarBackground
            )
        )
    }

    private fun clearElevatedAppBar() {
        binding.searchToolbar.root.setElevation(0f)
        binding.searchToolbar.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
    }

    /**
     * Created and podcasts share one hint. Other tabs return before the hint is changed, so
     * whatever hint was set earlier stays.
     */
    private fun setSearchHint() {
        val hint = resources.getString(
            when (viewModel.getSelectedTab().value) {
                CardCategory.owned -> {
                    StringIds.searchOwnedHint
                }

                CardCategory.created, CardCategory.podcasts -> {
                    StringIds.searchHint
                }

                else -> {
                    return
                }
            }
        )
        binding.searchToolbar.searchInput.hint = hint
    }

    private fun setupSearch() {
        // The callback is tied to the fragment's own lifecycle, not the view's.
        filterMenu?.observe(this@MyLibraryFragment, object : SearchBarCallback {
            // Results go only to the current tab's adapter. Discover, radio and sleep have no
            // search and ignore the term.
            override fun onSearch(searchTerm: String) {
                when (viewModel.getSelectedTab().value) {
                    CardCategory.owned -> cardsHelper?.submitCards(
                        data = viewModel.searchFreeCards(searchTerm),
                        skipScanCard = true
                    )
                    CardCategory.created -> cardRepository?.setCards(
                        viewModel.searchLibrary(
                            searchTerm
                        )
                    )
                    CardCategory.podcasts -> podcastAdapter?.setCards(
                        viewModel.searchBringYourOwnCards(
                            searchTerm
                        )
                    )
                    else -> {}
                }
                updateToolbarElevation()
            }

            // Opening search focuses the field and asks the IME to show. On the created tab the
            // library is reloaded so the search runs over fresh data.
            override fun onShow() = binding.run {
                ViewUtils.show(searchToolbar.searchInputLayout)
                searchToolbar.searchInput.requestFocus()
                val imm = requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(searchToolbar.searchInput, InputMethodManager.SHOW_IMPLICIT)
                updateToolbarElevation()
                setSearchHint()
                if (this@MyLibraryFragment.viewModel.getSelectedTab().value == CardCategory.created) this@MyLibraryFragment.viewModel.loadLibrary()
            }

            // Emptying the field fires the TextWatcher from onViewCreated with empty text. The
            // full lists are then put back in all three searchable adapters, not only the current
            // tab's.
            override fun onHide() = binding.run {
                ViewUtils.hide(searchToolbar.searchInputLayout)
                updateToolbarElevation()

                // Clear any search work
                searchToolbar.searchInput.setText("")
                refreshLayout.isEnabled = true

                updateEmptyState2()

                // Clear search results, restore old ones
                cardsHelper?.submitCards(this@MyLibraryFragment.viewModel.getFreeCardsList(), false)
                cardRepository?.setCards(this@MyLibraryFragment.viewModel.buildLibrarySections())
                podcastAdapter?.setCards(this@MyLibraryFragment.viewModel.getPodcastCards())

                updateMyoTopMargin()
            }
        })
    }

    private fun createPodcastsView(
        cardWidth: Int
    ): View? {
        // Returns null when the fragment has no view yet, because the inflater needs the root
        // view's parent for layout params. attachToRoot is false, so the pager adapter attaches
        // the page.
        getView() ?: return null

        podcastsBinding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            LayoutIds.podcastsPage,
            requireView().parent as? ViewGroup,
            false
        ) as ListBinding

        podcastsBinding.run {
            setViewModel(this@MyLibraryFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner

            // Tap opens card details, long press plays the card and the add tile opens the podcast
            // editor.
            podcastAdapter = CardListAdapter(
                viewLifecycleOwner,
                LayoutIds.podcastItem,
                cardWidth,
                object : CardListCallback {
                    override fun onCardClick(cardId: String) {
                        openCard(cardId)
                    }

                    override fun onLongClick(cardId: String) {
                        playCard(cardId)
                    }

                    override fun onAddClick() {
                        openEditPodcast()
                    }
                })

            // Two columns; rows of view type 1 take both spans, a full row, while every other item
            // takes half.
            val linearLayoutManager = GridLayoutManager(requireContext(), 2)
            linearLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    when (podcastAdapter?.getItemViewType(position)) {
                        1 -> 2
                        else -> 1
                    }
            }

            recyclerView.adapter = podcastAdapter
            recyclerView.layoutManager = linearLayoutManager
        }

        return podcastsBinding.root
    }

    /**
     * Builds the discover page, its grid and its adapter.
     */
    private fun createPodcastsView2(
        cardWidth: Int
    ): View? {
        getView() ?: return null

        discoverBinding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            LayoutIds.discoverPage,
            requireView().parent as? ViewGroup,
            false
        ) as ListWithContainerBinding

        discoverBinding.run {
            setViewModel(this@MyLibraryFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner

            dialogHelper = CardListWithHeaderAdapter(
                viewLifecycleOwner,
                LayoutIds.discoverItem,
                cardWidth,
                object : CardActionListener {
                    override fun onCardClick(cardId: String) {
                        // Taps within 600 ms of each other are throttled so one card does not open
                        // twice.
                        Throttle.runThrottled(600L) { openCard(cardId) }
                    }

                    override fun onLongClick(cardId: String) {
                        playCard(cardId)
                    }
                }
            )

            // Three columns; view type 1 spans all three, so it fills a full row.
            val linearLayoutManager = GridLayoutManager(requireContext(), 3)
            linearLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    when (dialogHelper?.getItemViewType(position)) {
                        1 -> 3
                        else -> 1
                    }
            }

            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = dialogHelper
        }

        return discoverBinding.root
    }

    private fun createMyCardsView(
        cardWidth: Int
    ): View? {
        getView() ?: return null

        myCardsBinding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            LayoutIds.myCardsPage,
            requireView().parent as? ViewGroup,
            false
        ) as ListScreenBinding

        myCardsBinding.run {
            setViewModel(this@MyLibraryFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner

            // The owned page uses paged mode and the device info. Its scan tile opens the scan
            // bottom sheet on the activity's fragment manager.
            cardsHelper = CardAdapter(
                viewLifecycleOwner,
                ListMode.Paged,
                cardWidth,
                this@MyLibraryFragment.viewModel.getDeviceInfo(),
                object : MyOwnedCardsCallback {
                    override fun onCardClick(cardId: String) {
                        openCard(cardId)
                    }

                    override fun onScanRequested() {
                        CloseSheetDialog()
                            .show(
                                requireActivity().supportFragmentManager,
                                "ScanCardBottomSheetDialog",
                            )
                    }

                    override fun onLongClick(cardId: String) {
                        playCard(cardId)
                    }
                })

            // Kept in a field as well as set on the recycler; unlike the other pages, it has no
            // span lookup, so every item takes one of three columns.
            cardsLayoutManager = GridLayoutManager(requireContext(), 3)

            recyclerView.layoutManager = cardsLayoutManager
            recyclerView.adapter = cardsHelper
        }

        return myCardsBinding.root
    }

    private fun createCreatedView(
        cardWidth: Int
    ): View? {
        getView() ?: return null

        myoBinding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            LayoutIds.myoPage,
            requireView().parent as? ViewGroup,
            false
        ) as ScreenBinding

        myoBinding.run {
            setViewModel(this@MyLibraryFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner

            // Tap opens card details, long press plays the card and the add tile starts playlist
            // creation.
            cardRepository = GeneralCardAdapter(
                lifecycleOwner = viewLifecycleOwner,
                cardWidth = cardWidth,
                callback = object : CardCallback {
                    override fun onCardClick(cardId: String) {
                        openCard(cardId)
                    }

                    override fun onLongClick(cardId: String) {
                        playCard(cardId)
                    }

                    override fun onAddClick() {
                        createPlaylist()
                    }
                }
            )

            // View type 0 spans all three columns; every other item takes one.
            val linearLayoutManager = GridLayoutManager(requireContext(), 3)
            linearLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    when (cardRepository?.getItemViewType(position)) {
                        0 -> 3
                        else -> 1
                    }
            }

            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = cardRepository
        }

        return myoBinding.root
    }

    private fun createRadioView(
        cardWidth: Int
    ): View? {
        getView() ?: return null

        radioBinding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            LayoutIds.radioPage,
            requireView().parent as? ViewGroup,
            false
        ) as SimpleListBinding

        radioBinding.run {
            setViewModel(this@MyLibraryFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner

            // The radio page reuses CardAdapter in fixed mode, in a plain three-column grid.
            cardsHelper2 = CardAdapter(
                viewLifecycleOwner,
                ListMode.Fixed,
                cardWidth,
                this@MyLibraryFragment.viewModel.getDeviceInfo(),
                object : CardActionListener {
                    override fun onCardClick(cardId: String) {
                        openCard(cardId)
                    }

                    override fun onLongClick(cardId: String) {
                        playCard(cardId)
                    }
                })

            recyclerView.adapter = cardsHelper2
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        }

        return radioBinding.root
    }

    /**
     * The status bar takes the section's colour, but only for the six known sections. The
     * navigation bar gets the same colour for every section while the fragment is attached.
     */
    private fun applyTabBarColors(section: CardCategory) {
        val statusColorRes: Int? = when (section) {

            CardCategory.owned -> ColorIds.ownedTab
            CardCategory.created -> ColorIds.createdTab
            CardCategory.podcasts -> ColorIds.podcastsTab
            CardCategory.discover -> ColorIds.discoverTab
            CardCategory.radio -> ColorIds.radioTab
            CardCategory.sleep -> ColorIds.sleepTab
            else -> null
        }

        // Set status bar color
        statusColorRes?.let { resId ->
            activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), resId)
        }

        if (isAdded) {
            activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), ColorIds.navigationBar)
        }
    }

    /**
     * Only ACTION_DOWN shrinks the view to 90 %. Every other action, including MOVE, UP and
     * CANCEL, resets it to full size, so dragging a finger already restores the scale.
     */
    private fun scaleOnTouch(motionEvent: MotionEvent, view: View) {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                view.scaleX = 0.9f
                view.scaleY = 0.9f
            }
            else -> {
                view.scaleX = 1.0f
                view.scaleY = 1.0f
            }
        }
    }
    /**
     * Builds the sleep page; the scrollState parameter is used as the card width.
     */
    private fun createContentView(scrollState: Int): View? {
        view ?: return null
        sleepBinding = DataBindingUtil.inflate<RecyclerPanelBase>(
            layoutInflater,
            LayoutIds.sleepSectionLayout,
            requireView().parent as? ViewGroup,
            false
        ).apply {
            setViewModel(this@MyLibraryFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        val myCardsSleep = sleepBinding.root
        cardAdapter = CardListWithHeaderAdapter(
            lifecycleOwner = viewLifecycleOwner,
            layoutId = LayoutIds.cardItemLayout,
            cardWidth = scrollState,
            callback = object : CardActionListener {
                override fun onCardClick(cardId: String) {
                    openCard(cardId)
                }

                override fun onLongClick(cardId: String) {
                    this@MyLibraryFragment.playCard(cardId)
                }
            }
        )
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                // Row types 0 and 1 span the whole grid width
                return when (cardAdapter?.getItemViewType(i)) {
                    0, 1 -> {
                        3
                    }
                    else -> {
                        1
                    }
                }
            }
        })
        sleepBinding.recyclerView.adapter = cardAdapter
        sleepBinding.recyclerView.layoutManager =
            gridLayoutManager
        return myCardsSleep
    }
    /**
     * Runs in the view model's scope, so it continues after the view is destroyed. Each check
     * returns early, and the preferences act as the store for every flag and count it reads.
     */
    private fun checkAppReview() {
        viewModel.viewModelScope.launch {
            try {
                if (viewModel.getPreferences().sharedPreferences
                        ?.getBoolean(PreferenceKeys.hasReviewedApp.key, false) ?: false
                ) {
                    return@launch
                }
                val firstLaunchTime = viewModel.getPreferences().sharedPreferences
                    ?.getLong(PreferenceKeys.firstLaunchTime.key, 0L) ?: 0L
                // The first call only records the launch time in epoch seconds and stops, so no
                // prompt can ever appear on that run.
                if (firstLaunchTime == 0L) {
                    viewModel.getPreferences().sharedPreferences?.edit()
                        ?.putLong(PreferenceKeys.firstLaunchTime.key, OffsetDateTime.now().toEpochSecond())
                        ?.apply()
                    return@launch
                }
                val lastVersionCheckedForAppReview = viewModel.getPreferences().sharedPreferences
                    ?.let { it.getString(PreferenceKeys.lastReviewedVersion.key, "") as String } ?: ""
                val currentVersion = viewModel.getDeviceInfo().phoneModel
                // Stops when the stored last-reviewed value equals the device info's phoneModel.
                if (lastVersionCheckedForAppReview == currentVersion) {
                    return@launch
                }
                val nextTimge = OffsetDateTime
                    .now()
                    .minusDays(7L)
                    .toEpochSecond()
                // A first launch more recent than seven days ago stops here. For example, a launch
                // three days ago has a larger epoch second than now minus seven days.
                if (firstLaunchTime > nextTimge) {
                    return@launch
                }

                var reviewPromptCount = viewModel.getPreferences().sharedPreferences
                    ?.getInt(PreferenceKeys.reviewPromptCount.key, 0) ?: 0

                // After a year since the first launch the prompt count is treated as 0 for this
                // run, without being written back.
                if (firstLaunchTime < OffsetDateTime.now().minusYears(1L).toEpochSecond()) {
                    reviewPromptCount = 0
                }
                // Continues only with at least 10 library cards or at least 14 library tracks.
                if (viewModel.getLibraryCardCount() < 10 &&
                    viewModel.libraryTracks.size < 14
                ) {
                    return@launch
                }
                // Counts 0 through 3 go on; from 4 upward the prompt is never shown.
                if (reviewPromptCount > 3) {
                    return@launch
                }
                val hasPaidSubscription = viewModel.getPreferences().sharedPreferences
                    ?.getBoolean(PreferenceKeys.hasPaidSubscription.key, false) ?: false
                val isLegacy = viewModel.getPreferences().sharedPreferences
                    ?.getBoolean(PreferenceKeys.isLegacyUser.key, false) ?: false

                // Users with devices need a paid subscription and users without devices need the
                // legacy flag; the user must also be logged in. Worked case: first launch ten days
                // back, 12 cards, count 2, one device, paid and logged in reaches the launcher.
                if ((viewModel.getDeviceService().myDevices.value?.size ?: 0) > 0 &&
                    !hasPaidSubscription
                ) {
                    return@launch
                }
                if ((viewModel.getDeviceService().myDevices.value?.size ?: 0) == 0 &&
                    !isLegacy
                ) {
                    return@launch
                }
                if (!(viewModel.getPreferences().sharedPreferences
                        ?.getBoolean(PreferenceKeys.isLoggedIn.key, false) ?: false)
                ) {
                    return@launch
                }
                // The launcher stores the count it was given and advances it once the flow is shown.
                val counter = Ref.IntRef().apply { element = reviewPromptCount }
                viewModel.viewModelScope.launch {
                    AppReviewLauncher(this@MyLibraryFragment, counter)()
                }
            } catch (e: Exception) {
                // Any exception in the checks is swallowed and only logged, so the screen
                // continues unaffected.
                viewModel.getLogger().logError(
                    viewModel.getLogTag(),
                    "Not able to prompt for review"
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showAlreadyOwnedDialog() {
        viewModel.logDialogView("AlreadyOwnSharedContentDialog")
        val contentDialog = Dialog(requireContext())
        val dialogBinding = DetailCardBinding.inflate(layoutInflater)
        contentDialog.setContentView(dialogBinding.root)
        contentDialog.window?.setLayout(-1, -1)
        contentDialog.window?.clearFlags(2)
        contentDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        contentDialog.show()
        pausePlayback()
        if (viewModel.getSharedCardResponse().value != null) {
            dialogBinding.label2.text = viewModel.getSharedCardResponse().value!!.card.title
            dialogBinding.label1.text = requireContext().getString(StringIds.ownedBy) + " " + viewModel.getSharedCardResponse().value!!.card.creatorEmail
            val card = viewModel.getSharedCardResponse().value!!.card
            val url = card.metadata.cover?.cardContentImageUrl
            // A non-empty cover goes into the podcast frame or the other external frame depending
            // on the card type. A card that is neither shows no cover, and an empty or missing URL
            // shows the placeholder. NetworkPolicy.NO_STORE keeps Picasso from saving the
            // downloaded image to its disk cache.
            if (url != null && !url.isEmpty()) {
                if (MediaCardsKt.isExternalPodcast(card)) {
                    dialogBinding.card2.visibility = View.VISIBLE
                    Picasso.get().load(viewModel.getSharedCardResponse().value!!.card.metadata.cover?.cardContentImageUrl).networkPolicy(NetworkPolicy.NO_STORE).into(dialogBinding.image3)
                } else if (MediaCardsKt.isExternalNonPodcast(card)) {
                    dialogBinding.card1.visibility = View.VISIBLE
                    Picasso.get().load(viewModel.getSharedCardResponse().value!!.card.metadata.cover?.cardContentImageUrl).networkPolicy(NetworkPolicy.NO_STORE).into(dialogBinding.image2)
                }
            } else {
                dialogBinding.card1.visibility = View.VISIBLE
                dialogBinding.image2.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.placeholder))
            }
        }
        // Both close buttons clear the response, so the observer stays idle, and free the preview
        // player.
        dialogBinding.menuButton.setOnClickListener(View.OnClickListener {
            contentDialog.dismiss()
            viewModel.getSharedCardResponse().setValue(null)
            viewModel.getOfflinePlayer().release()
        })
        // Plays the first track of the first chapter and swaps to the stop button. The completion
        // listener is set on the player created by playFromPath, so it must come after that call;
        // when the track ends it swaps the buttons back.
        dialogBinding.nextButton.setOnClickListener(View.OnClickListener { view ->
            pausePlayback()
            viewModel.getOfflinePlayer().release()
            viewModel.getOfflinePlayer().playFromPath(viewModel.getSharedCardResponse().value!!.card.content.chapters[0].tracks[0].trackUrl)
            ViewUtils.hide(view)
            ViewUtils.show(dialogBinding.prevButton)
            viewModel.getOfflinePlayer().player?.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                viewModel.getOfflinePlayer().release()
                ViewUtils.show(view)
                ViewUtils.hide(dialogBinding.prevButton)
            })
        })
        dialogBinding.prevButton.setOnClickListener(View.OnClickListener { view ->
            viewModel.getOfflinePlayer().release()
            ViewUtils.show(dialogBinding.nextButton)
            ViewUtils.hide(view)
        })
        // Both preview buttons get the press-scale effect; returning false keeps their click
        // listeners working.
        dialogBinding.nextButton.setOnTouchListener(View.OnTouchListener { view, event ->
            scaleOnTouch(event, view)
            false
        })
        dialogBinding.prevButton.setOnTouchListener(View.OnTouchListener { view, event ->
            scaleOnTouch(event, view)
            false
        })
        // This close path clears the selection and releases the preview player.
        dialogBinding.actionButton.setOnClickListener(View.OnClickListener {
            contentDialog.dismiss()
            viewModel.getSharedCardResponse().setValue(null)
            viewModel.getOfflinePlayer().release()
        })
    }

    /**
     * A logged-in user gets the podcast editor in the browser with the user's access token. A
     * logged-out user is sent to sign in and then to the upgrade action, one after the other.
     */
    private fun openEditPodcast() {
        if (viewModel.isUserLoggedIn()) {
            val url = "https://my.cards.example/card/edit-podcast#access_token=" + viewModel.getUserService().getAccessToken()
            BrowserLauncher(requireContext()).openUrl(url)
            return
        }
        ViewUtils.navigateSafely(findNavController(), ViewIds.signInAction, null)
        ViewUtils.navigateSafely(findNavController(), ViewIds.upgradeAction, null)
    }

    /**
     * Logged-in users get the PlayerListener callbacks, an analytics event and a Library selection
     * on the coordinator from Koin; others go to sign in and then upgrade.
     */
    private fun createPlaylist() {
        if (viewModel.isUserLoggedIn()) {
            runNavigationOnUi()
            viewModel.logEvent("PlaylistCreate", emptyList())
            playlistCoordinator = get()
            playlistCoordinator.onItemSelected(StartupTab.Library)
        } else {
            ViewUtils.navigateSafely(findNavController(), ViewIds.signInAction, null)
            ViewUtils.navigateSafely(findNavController(), ViewIds.upgradeAction, null)
        }
    }

    /**
     * Closes an open search, so the search bar never carries over to another page, then refreshes
     * toolbar elevation and the created page's top margin.
     */
    private fun refreshLoadingState() {
        if (filterMenu?.showSearch?.value == true) {
            filterMenu?.showSearch?.setValue(false)
        }
        updateToolbarElevation()
        updateMyoTopMargin()
    }

    private fun collapseMenu() {
        viewModel.clearSelection()
        // Shrinks the menu from its current height to 45 px over 350 ms by rewriting its height on
        // each animation frame.
        val animator: ValueAnimator = ValueAnimator.ofInt(*intArrayOf(binding.expandedMenu.getHeight(), 45))
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val layoutParams = binding.expandedMenu.getLayoutParams()
            layoutParams.height = animation.getAnimatedValue() as Int
            binding.expandedMenu.setLayoutParams(layoutParams)
        })
        animator.setDuration(350)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            // The dim layer starts fading out as soon as the collapse starts.
            override fun onAnimationStart(animator: Animator) {
                binding.dimmedArea.animate()?.alpha(0.0f)?.withEndAction(DimmedAreaRunnable(this@MyLibraryFragment))?.start()
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            // When the collapse ends the menu is hidden and the selected tab is applied again.
            // That restores the status bar colour that setupMenu replaced, and the !! requires a
            // tab to be selected.
            override fun onAnimationEnd(animator: Animator) {
                ViewUtils.hide(binding.expandedMenu)
                applySection(this@MyLibraryFragment.viewModel.getSelectedTab().value!!)
            }
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        animator.start()
    }

    private fun setupMenu() {
        viewModel.logEvent("MoreNavigation", emptyList())
        // The menu takes its own status bar colour; collapseMenu puts back the tab colour through
        // applySection.
        val window = getActivity()?.getWindow()
        window?.setStatusBarColor(ContextCompat.getColor(requireContext(), ColorIds.statusBar))
        viewModel.clearSelection()
        ViewUtils.show(binding.dimmedArea)
        binding.dimmedArea.animate()?.alpha(1.0f)?.start()
        binding.dimmedArea.setOnClickListener(View.OnClickListener {
            collapseMenu()
        })
        ViewUtils.show(binding.expandedMenu)
        // Measuring with UNSPECIFIED gives the menu's natural height, which becomes the
        // animation's target, growing from 45 px over 350 ms.
        binding.expandedMenu.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val animator = ValueAnimator.ofInt(*intArrayOf(45, binding.expandedMenu.getMeasuredHeight()))
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val layoutParams = binding.expandedMenu.getLayoutParams()
            layoutParams.height = animation.getAnimatedValue() as Int
            binding.expandedMenu.setLayoutParams(layoutParams)
        })
        animator.setDuration(350)
        animator.start()
        // Each menu entry logs, switches to its tab and collapses the menu through
        // onMoreMenuSelected.
        binding.expandedMenu.setMyCardsAction {
            onMoreMenuSelected(CardCategory.owned)
        }
        binding.expandedMenu.setDiscoverAction {
            onMoreMenuSelected(CardCategory.discover)
        }
        binding.expandedMenu.setMYOAction {
            onMoreMenuSelected(CardCategory.created)
        }
        binding.expandedMenu.setRadioAction {
            onMoreMenuSelected(CardCategory.radio)
        }
        binding.expandedMenu.setPodcastsAction {
            onMoreMenuSelected(CardCategory.podcasts)
        }
        binding.expandedMenu.setSleepAction {
            onMoreMenuSelected(CardCategory.sleep)
        }
    }

    /**
     * The title reads as the name of the device whose id matches selectedDeviceId, a space, then
     * the given text. The long custom toast is centred on screen.
     */
    private fun showDeviceToast(str: String, str2: String) {
        val inflate = LayoutInflater.from(requireContext()).inflate(LayoutIds.device_toast, null)
        val textView = inflate.findViewById<TextView>(ViewIds.toast_title)!!
        val stringBuilder = StringBuilder()
        val iterable = viewModel.getDeviceService().myDevices.value
        textView.setText(stringBuilder.append(iterable?.firstOrNull { device ->
            device.deviceId == viewModel.getDeviceService().selectedDeviceId
        }?.name).append(' ').append(str).toString())
        inflate.findViewById<TextView>(ViewIds.toast_message)!!.text = str2
        val toast = Toast(requireContext())
        toast.setDuration(Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setView(inflate)
        toast.show()
    }

    /**
     * Starts the sleep icon fully transparent and fades it in; onPageSelected calls this each time
     * the sleep page is selected.
     */
    private fun fadeInSleepBackground() {
        sleepBinding.icon.alpha = 0f
        ViewUtils.show(sleepBinding.icon)
        sleepBinding.icon.animate()?.alpha(1f)
    }

    /**
     * A long custom toast 200 px below the top, showing the given text followed by a space and a
     * string resource.
     */
    private fun showToast(text: String) {
        val inflater = LayoutInflater.from(requireContext())
        val layout = inflater.inflate(LayoutIds.r, null)
        val toast = Toast(requireContext())
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.TOP, 0, 200)
        toast.setView(layout)

        val textView = layout.findViewById<TextView>(ViewIds.a)!!
        textView.text = text + " " + resources.getString(StringIds.a)
        toast.show()
    }

    /**
     * Asynchronous: the profile is stored in the view model only when the callback fires.
     */
    private fun loadUserDetails() {
        viewModel.getMyDetails(object : UserDetailsCallback {
            override fun onUserDetails(userData: UserDetails) {
                viewModel.setProfile(userData)
            }
        })
    }

    /**
     * Logs the shared card id, or an empty string when absent. Confirming the dialog clears the
     * response so it is not handled again.
     */
    private fun showPolicyViolationDialog() {
        viewModel.logEvent("ShareLinkPolicyViolation", listOf(
            "cardId" to (viewModel.getSharedCardResponse().value?.card?.cardId ?: "")
        ))
        AlertDialogs(requireContext()).showMessageDialog(
            StringIds.w,
            requireContext().getString(StringIds.v),
            StringIds.u,
            true,
            {
                viewModel.getSharedCardResponse().value = null
            },
            false
        )
    }

    /**
     * Same pattern as showPolicyViolationDialog for a deleted shared card.
     */
    private fun showDeletedCardDialog() {
        viewModel.logEvent("ShareLinkDeletedCard", listOf(
            "cardId" to (viewModel.getSharedCardResponse().value?.card?.cardId ?: "")
        ))
        AlertDialogs(requireContext()).showMessageDialog(
            StringIds.t,
            requireContext().getString(StringIds.s),
            StringIds.r,
            true,
            {
                viewModel.getSharedCardResponse().value = null
            },
            false
        )
    }

    /**
     * Any view attached to the window can supply the token; the app bar is always present in this
     * layout.
     */
    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.appBarLayout.windowToken, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showSharedContentDialog() {
        viewModel.logDialogView("SharedContentDialog")
        val dialog = Dialog(requireContext())
        val dialogBinding = ItemCardBinding.inflate(layoutInflater)

        dialog.setContentView(dialogBinding.root)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.show()

        pausePlayback()

        if (viewModel.getSharedCardResponse().value != null) {
            val contentRes = requireContext().getString(StringIds.c)
            val coverUrl = viewModel.getSharedCardResponse().value!!.card.title
            val content = String.format(contentRes, coverUrl)

            // The formatted string may contain HTML markup. API 24 (N) and newer use the
            // legacy-mode overload, and older versions use the single-argument form.
            dialogBinding.label3.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(content)
                }

            val shareByResTxt = requireContext().getString(StringIds.d)
            val shareByText = String.format(
                shareByResTxt,
                viewModel.getSharedCardResponse().value!!.card.creatorEmail
            )
            dialogBinding.label4.text = shareByText

            dialogBinding.label2.text =
                viewModel.getSharedCardResponse().value!!.card.title

            val card = viewModel.getSharedCardResponse().value!!.card
            // Podcast covers go into one frame and other external covers into another, while a
            // card that is neither shows no cover. Without a cover image the default drawable is
            // shown. MemoryPolicy.NO_STORE keeps the bitmap out of Picasso's memory cache.
            if (MediaCardsKt.hasCoverImage(card)) {
                if (MediaCardsKt.isExternalPodcast(card)) {
                    dialogBinding.card2.visibility = View.VISIBLE
                    Picasso.get().load(MediaCardsKt.getCoverUrl(card))
                        .memoryPolicy(MemoryPolicy.NO_STORE)
                        .into(dialogBinding.image2)
                } else if (MediaCardsKt.isExternalNonPodcast(card)) {
                    dialogBinding.card.visibility = View.VISIBLE
                    Picasso.get().load(MediaCardsKt.getCoverUrl(card))
                        .memoryPolicy(MemoryPolicy.NO_STORE)
                        .into(dialogBinding.icon)
                }
            } else {
                dialogBinding.card.visibility = View.VISIBLE
                dialogBinding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        DrawableIds.a
                    )
                )
            }
        }

        // The updated date uses the pattern of two-digit day, short month name and four-digit
        // year, with the current locale's month names.
        dialogBinding.title.text = requireContext().getString(StringIds.b) + " " +
                viewModel.getSharedCardResponse().value!!.card.updatedAt.format(
                    DateTimeFormatter.ofPattern(
                        "dd MMM yyyy"
                    )
                )

        dialogBinding.confirmButton.setOnClickListener { view ->
            onSharingPolicyClick(view)
        }

        dialogBinding.menuButton.setOnClickListener { view ->
            onDismissConfirm(dialog, this, view)
        }

        dialogBinding.nextButton.setOnClickListener { view ->
            onPreviewPlayClick(dialogBinding, view)
        }

        dialogBinding.prevButton.setOnClickListener { view ->
            onPreviewStopClick(dialogBinding, view)
        }

        dialogBinding.nextButton.setOnTouchListener { view, event ->
            onScaleTouch(view, event)
        }

        dialogBinding.prevButton.setOnTouchListener { view, event ->
            onPagerTouch(view, event)
        }

        // Logged-in users see the reject (retryButton) and save-to-family (button) actions;
        // logged-out users see saveButton and cancelButton, which lead into the sharing flow.
        if (viewModel.isUserLoggedIn()) {
            dialogBinding.saveButton.visibility = View.GONE
            dialogBinding.cancelButton.visibility = View.GONE
        } else {
            dialogBinding.retryButton.visibility = View.GONE
            dialogBinding.button.visibility = View.GONE
        }

        dialogBinding.retryButton.setOnClickListener { view ->
            onShareRejectConfirm(dialog, this, view)
        }

        dialogBinding.button.setOnClickListener { view ->
            onShareSaveClick(dialog, view)
        }

        dialogBinding.saveButton.setOnClickListener { view ->
            onShareOpen(dialog, this, view)
        }

        dialogBinding.cancelButton.setOnClickListener { view ->
            onShareAcceptClick(dialog, this, view)
        }

        // The track list shares the view model's offline player. Whenever the adapter reports a
        // change, the stop or play button is chosen by whether that player is playing.
        adapter = CardSortAdapter(
            requireContext(), viewModel.getTracks(
                viewModel.getSharedCardResponse().value!!.card
            ), viewModel.getOfflinePlayer(), object : SortChangeListener {
                override fun onSortChanged() {
                    if (viewModel.getOfflinePlayer().isPlaying() == true) {
                        dialogBinding.prevButton.visibility = View.VISIBLE

                        dialogBinding.nextButton.visibility = View.GONE
                    } else {
                        dialogBinding.prevButton.visibility = View.GONE
                        dialogBinding.nextButton.visibility = View.VISIBLE
                    }
                }
            })
        dialogBinding.list.setAdapter(adapter)
        dialogBinding.list.layoutManager =
            LinearLayoutManager(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding uses viewLifecycleOwner, so its LiveData bindings stop when the view is
        // destroyed even if the fragment lives on.
        binding = LibraryBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPermissionLauncher()

        // Order matters below: helpers and the selected tab are set up first, observers next, then
        // the pages, and finally the tab is applied to the pager once it has its pages.
        viewModel.getSectionVisibility().value = View.GONE
        libraryAdapter = DialogService(this, viewModel.getAnalytics(), viewModel.getLogger(), viewModel.getPreferences())
        settingsHelper = SortMenuController(this, viewModel.getPreferences())
        filterMenu = SearchBarViewModel(viewModel.getLogger(), viewModel.getAnalytics())

        val sectionFromArgs = arguments?.getString("tabId")
        // In this branch applySection also stores the tab in preferences. Since the pager has no
        // pages yet, the tab is applied again near the end.
        if (!sectionFromArgs.isNullOrEmpty()) {
            // valueOf takes the enum constant name, not the preference key used below, and throws
            // IllegalArgumentException when tabId matches no CardCategory constant.
            applySection(CardCategory.valueOf(sectionFromArgs))
            viewModel.getSelectedTab().value = CardCategory.valueOf(sectionFromArgs)
        } else {
            // Without a tab argument, restore the tab saved in preferences
            val preferences = viewModel.getPreferences().sharedPreferences
            // A missing preference falls back to the owned key, and any key that matches none of
            // the five cases also ends up as owned.
            val savedTabKey =
                if (preferences != null) {
                    preferences.getString(PreferenceKeys.selectedLibraryTab.key, CardCategory.owned.key) as String
                } else {
                    CardCategory.owned.key
                }
            viewModel.getSelectedTab().value =
                when (savedTabKey) {
                    CardCategory.discover.key -> CardCategory.discover
                    CardCategory.created.key -> CardCategory.created
                    CardCategory.radio.key -> CardCategory.radio
                    CardCategory.podcasts.key -> CardCategory.podcasts
                    CardCategory.sleep.key -> CardCategory.sleep
                    else -> CardCategory.owned
                }
        }

        val sharedArgCard = arguments?.getString("sharedCardId")
        if (!sharedArgCard.isNullOrEmpty()) {
            // A shared card link loads that card; the response opens the shared card dialogs.
            searchQuery = sharedArgCard
            viewModel.getCardSharedWithMe(searchQuery)
        }
        // Clearing the arguments stops a later view of this same fragment from re-selecting the
        // tab or reloading the shared card.
        this.arguments?.clear()
        // Once the library is loaded and the user is logged in, the search runs again with the
        // current query and the search bar is left inactive.
        if (viewModel.getLibraryLoaded().value == true && viewModel.isUserLoggedIn()) {
            viewModel.searchBringYourOwnCards(searchQuery)
            viewModel.setSearchActive(false)
        }

        binding.refreshLayout.isRefreshing = false

        // PlayerListener onDismiss is called once every time the view is created.
        navigator = get()
        navigator.onDismiss()

        // Clears any connection observer left on this owner before adding the one that refreshes
        // the state and, when connected, reloads everything.
        viewModel.getConnectionState().removeObservers(viewLifecycleOwner)
        viewModel.getConnectionState().observe(viewLifecycleOwner) {
            viewModel.refreshConnectionState()
            if (viewModel.getConnectionState().value?.isConnected == true) {
                viewModel.loadAll()
            }
        }
        viewModel.getSearchText().apply {
            // A non-empty value is logged once and then reset to null. That reset fires this
            // observer again, and on that pass only the section visibility is set back to GONE.
            observe(viewLifecycleOwner) {
                if (!viewModel.getSearchText().value.isNullOrEmpty()) {
                    viewModel.logDialogView(viewModel.getSearchText().value!!)
                    viewModel.getSearchText().value = null
                }
                viewModel.getSectionVisibility().value = View.GONE
            }
        }

        viewModel.getSharedCardResponse().apply {
            // A podcast category switches to the podcasts tab and anything else to created. A
            // deleted card wins first; next the share limit applies only when both the count and
            // the limit are positive, so count 5 with limit 5 is a violation while limit 0 never
            // is. Only then does ownership choose between the two dialogs.
            observe(viewLifecycleOwner) {
                if (viewModel.getSharedCardResponse().value != null) {
                    applySection(
                        if (viewModel.getSharedCardResponse().value?.card?.metadata?.category == "podcast") CardCategory.podcasts else CardCategory.created,
                    )
                    val shareCount = viewModel.getSharedCardResponse().value?.card?.sharing?.shareCount ?: 0
                    val shareLimit = viewModel.getSharedCardResponse().value?.card?.sharing?.shareLimit ?: 0
                    if (viewModel.getSharedCardResponse().value?.card?.deleted == true) {
                        showDeletedCardDialog()
                    } else if (shareCount > 0 && shareLimit > 0 && shareCount >= shareLimit) {
                        showPolicyViolationDialog()
                    } else {
                        if (viewModel.isSharedCardAvailable(viewModel.getSharedCardResponse().value!!)) {
                            showAlreadyOwnedDialog()
                        } else {
                            showSharedContentDialog()
                        }
                    }
                }
            }
        }

        viewModel.getCardToPlayState().apply {
            // When a card to play is set and isPlayerOnline is false, the media controller's
            // playback is stopped if the library is available.
            observe(viewLifecycleOwner) {
                if (viewModel.getCardToPlayState().value != null && !viewModel.isPlayerOnline()) {
                    val mediaController = MediaControllerCompat.getMediaController(requireActivity())
                    if (viewModel.isLibraryAvailable() && mediaController != null) {
                        mediaController.transportControls?.stop()
                    }
                }
            }
        }
        viewModel.getCardAddedSuccess().apply {
            // Resetting the flag to false after starting playback means the same success value
            // does not start playback twice.
            observe(viewLifecycleOwner) {
                if (viewModel.getCardAddedSuccess().value == true && !viewModel.isPlayerOnline()) {
                    val mediaController = MediaControllerCompat.getMediaController(requireActivity())
                    viewModel.getAnalytics().logEvent("card-start", listOf())
                    mediaController?.transportControls?.play()
                    viewModel.getCardAddedSuccess().value = false
                }
            }
        }

        binding.searchToolbar.searchButton.setOnClickListener { onSearchClick(this, it) }
        binding.searchToolbar.sortButton.setOnClickListener { onSortButtonClick(it) }
        setupSearch()
        // These observers fire no earlier than the view lifecycle's STARTED state, by which time
        // the page bindings created below already exist.
        viewModel.getCardsEmptyState().apply {
            observe(viewLifecycleOwner) {
                updateEmptyState()
                updateEmptyState2()
            }
        }

        binding.searchToolbar.searchInput.setOnEditorActionListener { v, actionId, event -> onSearchEditorAction(v, actionId, event) }
        binding.searchToolbar.clearButton.setOnClickListener { onClearSearchClick(this, it) }
        // Every text change, including the empty string written in onHide, goes to the search bar
        // holder, which drives onSearch.
        binding.searchToolbar.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { filterMenu?.onSearchTextChanged(s) }
                }

                override fun afterTextChanged(s: Editable) {}
            },
        )
        binding.dimmedArea.setOnClickListener {
            viewModel.logDialogView("CloseNavigation")
            collapseMenu()
        }
        // Card widths in pixels, for example with 1080 px and density 2.75: owned (1080 − 110) / 3
        // − 22 ≈ 301; two-column podcasts 1080 / 2 − 82.5 = 457.5, truncated to 457; radio 360 −
        // 66 = 294.
        val density = requireActivity().resources.displayMetrics.density
        val displayWidth: Int = requireActivity().resources.displayMetrics.widthPixels
        val cardWidthOwned: Int = ((displayWidth - (40 * density)) / 3 - (8 * density)).toInt()
        val cardWidthRecording: Int = (displayWidth / 2 - 30 * density).toInt()
        val cardWidthRadio: Int = (displayWidth / 3 - 24 * density).toInt()
        // The add order sets the pager indices and must stay in step with applySection and
        // onPageSelected.
        val views =
            mutableListOf<View>().apply {
                createMyCardsView(cardWidthOwned)?.let { add(it) }
                createPodcastsView2(cardWidthOwned)?.let { add(it) }
                createCreatedView(cardWidthOwned)?.let { add(it) }
                createPodcastsView(cardWidthRecording)?.let { add(it) }
                createRadioView(cardWidthRadio)?.let { add(it) }
                createContentView(cardWidthOwned)?.let { add(it) }
            }
        binding.pager.adapter = LibraryPagerAdapter(views)
        // Runs once the pages exist, since it reads their lists.
        refreshLoadingState()
        binding.pager.setOnTouchListener { v, event -> onPagerTouch(v, event) }
        // The !! relies on both branches above having set a tab.
        applySection(viewModel.getSelectedTab().value!!)
        viewModel.getLibraryReady().removeObservers(viewLifecycleOwner)
        viewModel.getLibraryReady().apply {
            // Logged-out users get the free cards in the created adapter. With a ready library and
            // cards, an open search keeps showing filtered results, and the radio page gets the
            // general list.
            observe(viewLifecycleOwner) {
                if (!viewModel.isUserLoggedIn()) {
                    cardRepository?.setCards(viewModel.getFreeCardsList())
                }
                if (viewModel.getLibraryReady().value == true && viewModel.getLibraryCardCount() > 0) {
                    if (filterMenu?.showSearch?.value == true) {
                        cardsHelper?.submitCards(viewModel.searchFreeCards(filterMenu?.searchTerm?.value ?: ""), true)
                        cardRepository?.setCards(viewModel.searchLibrary(filterMenu?.searchTerm?.value ?: ""))
                    } else {
                        cardsHelper?.submitCards(viewModel.getFreeCardsList(), false)
                        cardRepository?.setCards(viewModel.buildLibrarySections())
                    }
                    cardsHelper2?.submitCards(viewModel.getGeneralCardList(), false)
                } else if (viewModel.getLibraryReady().value == true) {
                    cardRepository?.setCards(viewModel.buildLibrarySections())
                    // no cards: the owned page's grid still holds its scan tile
                    cardsHelper?.submitCards(viewModel.getFreeCardsList(), false)
                }
                // The created page's scroll offset saved in onPause is put back here, with 0 when
                // none was saved.
                myoBinding.scrollView.scrollY = myoScrollY ?: 0
                // Once the library is known, the app review prompt is considered.
                if (viewModel.getLibraryReady().value == true) checkAppReview()
            }
        }
        // The content lists feed the podcasts, discover and sleep pages.
        viewModel.getCardLocalService().getCardLists().apply {
            observe(viewLifecycleOwner) {
                podcastAdapter?.setCards(viewModel.getPodcastCards())
                dialogHelper?.setCards(viewModel.getCardLocalService().getCardLists(1), null)
                cardAdapter?.setCards(viewModel.getCardLocalService().getSleepCardLists(1), null)
            }
        }
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        viewModel.getCardAddError().apply {
            // Each error flag is reset to false before the dialog opens, so the re-emitted false
            // is ignored and every true shows exactly one dialog.
            observe(viewLifecycleOwner) {
                if (viewModel.getCardAddError().value == true) {
                    viewModel.getCardAddError().value = false
                    libraryAdapter?.showMessageDialog(StringIds.card_add_error)
                }
            }
        }
        viewModel.getSharedCardError().apply {
            observe(viewLifecycleOwner) {
                if (viewModel.getSharedCardError().value == true) {
                    viewModel.getSharedCardError().value = false
                    libraryAdapter?.showMessageDialog(StringIds.shared_card_error)
                }
            }
        }
        viewModel.getCardAddFailed().apply {
            observe(viewLifecycleOwner) {
                if (viewModel.getCardAddFailed().value == true) {
                    viewModel.getCardAddFailed().value = false
                    libraryAdapter?.showMessageDialog(StringIds.card_add_failed)
                    // A failed add also clears the shared-card response, so its dialogs are not
                    // shown again.
                    viewModel.getSharedCardResponse().value = null
                }
            }
        }
        // All three scrollable pages feed the same elevation check.
        myCardsBinding.recyclerView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> onListScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY) })
        myoBinding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> onListScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY) })
        podcastsBinding.recyclerView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> onListScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY) })

        // The first fragment of this type in the activity's fragment manager, or null when none is
        // attached.
        minimisedPlayer =
            requireActivity().supportFragmentManager.fragments.firstOrNull { it is MinimisedPlayerFragment } as MinimisedPlayerFragment?

        // Close the activity when navigation has nothing left to handle
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                }
            }
        // Bound to the view lifecycle, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Dropping the adapters releases them and the callbacks that capture this fragment. Later ?.
     * calls on them then do nothing.
     */
    override fun onDestroyView() {
        cardsHelper = null
        dialogHelper = null
        cardRepository = null
        podcastAdapter = null
        cardsHelper2 = null
        cardAdapter = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Paired with the add in onResume.
        binding.pager.removeOnPageChangeListener(this)

        myCardsState = Bundle()
        myCardsRecyclerState = myCardsBinding.recyclerView.layoutManager?.onSaveInstanceState()
        myCardsState?.putParcelable("my_cards_recycler_state", myCardsRecyclerState)

        discoverState = Bundle()
        discoverRecyclerState = discoverBinding.recyclerView.layoutManager?.onSaveInstanceState()
        discoverState?.putParcelable("discover_recycler_state", discoverRecyclerState)

        myoState = Bundle()
        // The created page's scroll offset is read from the view found by id, with 0 when it is
        // missing.
        val myo: NestedScrollView? = view?.findViewById(ViewIds.q0)
        myoState?.putInt("myo_recycler_state", myo?.scrollY ?: 0)

        podcastsState = Bundle()
        listState = podcastsBinding.recyclerView.layoutManager?.onSaveInstanceState()
        podcastsState?.putParcelable("podcasts_recycler_state", listState)

        radioState = Bundle()
        radioRecyclerState = radioBinding.recyclerView.layoutManager?.onSaveInstanceState()
        radioState?.putParcelable("radio_recycler_state", radioRecyclerState)

        savedFilterExtras = Bundle()
        savedSortState = sleepBinding.recyclerView.layoutManager?.onSaveInstanceState()
        savedFilterExtras?.putParcelable("sleep_recycler_state", savedSortState)

        // The search bar state is saved last, alongside the list states.
        saveInstanceState()
    }

    /**
     * Runs only while the fragment is attached, since it needs a context and the binding.
     */
    fun refreshIconColors() {
        if (isAdded) {
            binding.searchToolbar.sortIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    DrawableIds.h
                )
            )

            binding.titleText.setTextColor(
                ContextCompat.getColor(requireContext(), ColorIds.a)
            )
        }
    }

    override fun onResume() {
        super.onResume()

        binding.pager.addOnPageChangeListener(this)

        val helper = viewModel.getAuthService()
        // The auth service's cleanup receives the activity on every resume.
        helper.onCleanup(requireActivity())

        loadUserDetails()
        navigateToLibraryOnUi()

        // Only the created tab reloads the library on resume.
        if (viewModel.getSelectedTab().value == CardCategory.created) {
            viewModel.loadLibrary()
        }

        // Every bundle is null on the first resume, so each restore then receives null.
        myCardsRecyclerState = myCardsState?.getParcelable("my_cards_recycler_state")
        myCardsBinding.recyclerView.layoutManager?.onRestoreInstanceState(myCardsRecyclerState)

        discoverRecyclerState = discoverState?.getParcelable("discover_recycler_state")
        discoverBinding.recyclerView.layoutManager?.onRestoreInstanceState(discoverRecyclerState)

        // Only read into the field here; the libraryReady observer applies it to the scroll view.
        myoScrollY = myoState?.getInt("myo_recycler_state")

        listState = podcastsState?.getParcelable("podcasts_recycler_state")
        podcastsBinding.recyclerView.layoutManager?.onRestoreInstanceState(listState)

        radioRecyclerState = radioState?.getParcelable("radio_recycler_state")
        radioBinding.recyclerView.layoutManager?.onRestoreInstanceState(radioRecyclerState)

        savedSortState = savedFilterExtras?.getParcelable("sleep_recycler_state")
        sleepBinding.recyclerView.layoutManager?.onRestoreInstanceState(savedSortState)

        restoreSearchState()
    }

    /**
     * Runs on every frame of a swipe, so the toolbar elevation follows the page coming into view.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        updateToolbarElevation()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // While the search field of the owned tab is open, pull-to-refresh stays off
        if (viewModel.getSelectedTab().value == CardCategory.owned &&
            binding.searchToolbar.searchInputLayout.visibility == View.VISIBLE) {
            binding.refreshLayout.isEnabled = false
        } else if (!binding.refreshLayout.isRefreshing) {
            // Refresh is allowed only while the pager is idle, so a vertical pull cannot start
            // during a horizontal swipe. While a refresh is running its enabled state is left
            // alone.
            binding.refreshLayout.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
        }
    }

    override fun onPageSelected(position: Int) {
        // Switching pages always closes search before the new tab is applied.
        refreshLoadingState()
        // Same index-to-tab mapping as applySection. A position outside 0 to 5 applies no tab but
        // is still stored as currentPage.
        when (position) {
            0 -> {
                applySection(CardCategory.owned)
            }
            1 -> {
                applySection(CardCategory.discover)
            }
            2 -> {
                applySection(CardCategory.created)
            }
            3 -> {
                applySection(CardCategory.podcasts)
            }
            4 -> {
                applySection(CardCategory.radio)
            }
            5 -> {
                applySection(CardCategory.sleep)
                fadeInSleepBackground()
            }
        }
        currentPage = position
    }
}
