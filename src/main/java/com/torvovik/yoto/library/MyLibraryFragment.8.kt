package com.torvovik.yoto.library

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.cards.GeneralCardAdapter
import com.torvovik.yoto.player.MinimisedPlayerFragment
import com.torvovik.yoto.view.ElevationOutline
import common.Navigator
import app.ui.dialogs.Validators
import databinding.FragmentMyLibraryBinding
import databinding.MyCardsBinding
import databinding.MyoBinding
import databinding.PodcastsBinding
import app.library.DialogService
import dialogs.LibraryNotice
import librarymodel.LibraryEvent
import librarymodel.LibraryPage
import librarymodel.LibraryPagerAdapter
import librarymodel.LibraryViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import p3.d_2
import prefs.PreferenceKeys
import app.search.SearchBarViewModel
import app.search.SortMenuController
import tabs.LibraryTab

/**
 * Library screen that shows one ViewPager page per library tab and listens for page changes.
 */
class MyLibraryFragment : Fragment(), ViewPager.OnPageChangeListener {

    private lateinit var binding: FragmentMyLibraryBinding
    private lateinit var myCardsBinding: MyCardsBinding
    private lateinit var podcastsBinding: PodcastsBinding
    private lateinit var myoBinding: MyoBinding

    private lateinit var cardsLayoutManager: GridLayoutManager
    private var libraryAdapter: DialogService? = null
    private var filterMenu: SearchBarViewModel? = null
    private lateinit var settingsHelper: SortMenuController

    private var density: Float = 0f
    private var searchQuery: String? = null
    private var savedState: Bundle? = null
    private lateinit var navigator: Navigator

    val viewModel: LibraryViewModel by sharedViewModel()
    private var cardRepository: GeneralCardAdapter? = null

    private var minimisedPlayer: MinimisedPlayerFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runPermissionLauncher()

        // The empty state stays hidden until data has been loaded.
        viewModel.initEmptyState().value = View.GONE
        libraryAdapter = DialogService(this, viewModel.initFreCardsState(), viewModel.getCardLocalService(), viewModel.getPreferences())
        settingsHelper = SortMenuController(this, viewModel.getPreferences())
        filterMenu = SearchBarViewModel(viewModel.getCardLocalService(), viewModel.initFreCardsState())

        val sectionFromArgs = arguments?.getString("tabId")
        if (!sectionFromArgs.isNullOrEmpty()) {
            // valueOf takes the enum constant name, not the preference key used below, and throws
            // IllegalArgumentException when tabId matches no LibraryTab constant.
            runSetTitle(LibraryTab.valueOf(sectionFromArgs))
            viewModel.getSelectedTab().value = LibraryTab.valueOf(sectionFromArgs)
        } else {
            // Without a tab argument, restore the tab saved in preferences
            val preferences = viewModel.getPreferences().sharedPreferences
            val savedTabKey =
                if (preferences != null) {
                    // The owned tab's key is also the default when nothing has been saved.
                    preferences.getString(PreferenceKeys.selectedLibraryTab.key, LibraryTab.owned.key) as String
                } else {
                    LibraryTab.owned.key
                }
            // Any unrecognised saved key falls back to the owned tab.
            viewModel.getSelectedTab().value =
                when (savedTabKey) {
                    LibraryTab.discover.key -> LibraryTab.discover
                    LibraryTab.created.key -> LibraryTab.created
                    LibraryTab.radio.key -> LibraryTab.radio
                    LibraryTab.podcasts.key -> LibraryTab.podcasts
                    LibraryTab.sleep.key -> LibraryTab.sleep
                    else -> LibraryTab.owned
                }
        }

        val sharedArgCard = arguments?.getString("sharedCardId")
        if (!sharedArgCard.isNullOrEmpty()) {
            // A shared card id is used as the library search query.
            searchQuery = sharedArgCard
            viewModel.searchBringYourOwnCards(searchQuery)
        }
        // Clearing the arguments stops the tab and the shared card id from being applied again
        // when this fragment's view is recreated.
        this.arguments?.clear()
        // Once the library is loaded and the user is logged in, the search runs again with the
        // current query, which may be null, and the search bar is left inactive.
        if (viewModel.getLibraryLoaded() && viewModel.isUserLoggedIn()) {
            viewModel.searchBringYourOwnCards(searchQuery)
            viewModel.setSearchActive(false)
        }

        binding.refreshLayout.isRefreshing = false

        runResetState()
        navigator = get()
        navigator.onDismiss()

        // Drops any observer already on this view's lifecycle, so each connection change triggers
        // only one load.
        viewModel.getConnectionState().removeObservers(viewLifecycleOwner)
        viewModel.getConnectionState().observe(viewLifecycleOwner) {
            viewModel.refreshConnectionState()
            // Throws if the connection state or its connected flag is null.
            if (viewModel.getConnectionState().value?.connected!!) {
                viewModel.loadAll()
            }
        }
        viewModel.getSearchText().apply {
            observe(viewLifecycleOwner) {
                // The text is consumed once. Setting it back to null fires this observer again,
                // and that pass only hides the empty state.
                if (!viewModel.getSearchText().value.isNullOrEmpty()) {
                    libraryAdapter?.logDialogView(viewModel.getSearchText().value!!)
                    viewModel.getSearchText().value = null
                }
                viewModel.initEmptyState().value = View.GONE
            }
        }

        viewModel.getSharedCardResponse().apply {
            observe(viewLifecycleOwner) {
                if (viewModel.getSharedCardResponse().value != null) {
                    onToggleMyo(
                        if (viewModel.getSharedCardResponse().value?.card?.metadata?.category == "podcast") LibraryTab.podcasts else LibraryTab.created,
                    )
                    val shareCount = viewModel.getSharedCardResponse().value?.card?.sharing?.shareCount ?: 0
                    val shareLimit = viewModel.getSharedCardResponse().value?.card?.sharing?.shareLimit ?: 0
                    // A deleted card is checked first, so it is reported even when its share limit
                    // is also reached.
                    if (viewModel.getSharedCardResponse().value?.card?.deleted == true) {
                        showSharedCardDeleted()
                    } else if (shareCount > 0 && shareLimit > 0 && shareCount >= shareLimit) {
                        showShareLimitReached()
                    } else {
                        if (viewModel.isSharedCardAvailable(viewModel.getSharedCardResponse().value!!)) {
                            showSharedCardOwned()
                        } else {
                            showAddSharedCard()
                        }
                    }
                }
            }
        }

        viewModel.getCardToPlayState().apply {
            observe(viewLifecycleOwner) {
                // This runs only when a card is queued and the player is not online.
                if (viewModel.getCardToPlayState().value != null && !viewModel.isPlayerOnline()) {
                    val mediaController = MediaControllerCompat.getMediaController(requireActivity())
                    if (viewModel.isLibraryAvailable() && mediaController != null) {
                        mediaController.transportControls?.c()
                    }
                }
            }
        }
        viewModel.getCardAddedSuccess().apply {
            observe(viewLifecycleOwner) {
                // Reset to false so a single successful add starts playback only once.
                if (viewModel.getCardAddedSuccess().value == true && !viewModel.isPlayerOnline()) {
                    val mediaController = MediaControllerCompat.getMediaController(requireActivity())
                    viewModel.getAnalytics().logEvent("card-start")
                    mediaController?.transportControls?.b()
                    viewModel.getCardAddedSuccess().value = false
                }
            }
        }

        binding.countText.setOnClickListener { onSearchClick(it) }
        val closeOutline = ElevationOutline(8f, 1f, 1f, 6)
        binding.countText.outlineProvider = closeOutline
        runSearchInit()
        viewModel.getEmptyStateChanges().apply {
            observe(viewLifecycleOwner) {
                updateEmptyState()
            }
        }

        binding.librarySearchAndSortToolbar.searchEdit.setOnEditorActionListener { v, actionId, event -> onSearchAction(v, actionId, event) }
        binding.librarySearchAndSortToolbar.clearButton.setOnClickListener { onClearSearchClick(it) }
        binding.librarySearchAndSortToolbar.closeButton.setOnClickListener { onCloseButtonClick(it) }
        binding.librarySearchAndSortToolbar.backButton.setOnClickListener { onBackButtonClick(it) }
        binding.librarySearchAndSortToolbar.searchEdit.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { filterMenu?.onSearchTextChanged(s) }
                }

                override fun afterTextChanged(s: Editable) {}
            },
        )
        // Shadow colours can only be set from API 28 (P) onward. Older devices keep the default
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.countText.setOutlineAmbientShadowColor(Validators.getOverlayColor(Color.BLACK, 9))
            binding.countText.setOutlineSpotShadowColor(Validators.getOverlayColor(Color.BLACK, 48))
        }
        binding.expandedMenu.setOnCloseAction {
            viewModel.logDialogView("CloseNavigation", emptyMap())
            runResetFilter()
        }
        density = requireActivity().resources.displayMetrics.density
        val displayWidth: Int = requireActivity().resources.displayMetrics.widthPixels
        // Three cards per row inside 40dp of total margin, less 8dp per card. At 1080px wide and
        // density 3: (1080 - 120) / 3 - 24 = 296px.
        val cardWidthOwned: Int = ((displayWidth - (40 * density)) / 3 - (8 * density)).toInt()
        // The division is on Int, so odd widths round down before the margin is taken off. At
        // 1080px and density 3: 540 - 90 = 450px.
        val cardWidthRecording: Int = (displayWidth / 2 - 30 * density).toInt()
        val cardWidthRadio: Int = (displayWidth / 3 - 24 * density).toInt()
        val cardWidthPlaylist: Int = (displayWidth / 3 - 24 * density).toInt()
        // A page is added only when its create call returns non-null, so a page's index can differ
        // from its tab's position in this list.
        val views =
            mutableListOf<LibraryPage>().apply {
                createMyCardsView(cardWidthOwned)?.let {
                    add(LibraryPage(LibraryTab.owned, it))
                }
                createDiscoverView(cardWidthOwned)?.let {
                    add(LibraryPage(LibraryTab.discover, it))
                }
                createMyoView(cardWidthOwned)?.let {
                    add(LibraryPage(LibraryTab.created, it))
                }
                createPodcastsView(cardWidthRecording)?.let {
                    add(LibraryPage(LibraryTab.podcasts, it))
                }
                createRadioView(cardWidthRadio)?.let {
                    add(LibraryPage(LibraryTab.radio, it))
                }
                createContentView(cardWidthPlaylist)?.let {
                    add(LibraryPage(LibraryTab.sleep, it))
                }
            }
        val pagerAdapter = LibraryPagerAdapter(views)
        pagerAdapter.notifyDataSetChanged()
        binding.pager.adapter = pagerAdapter
        binding.pager.setOnTouchListener { v, event -> onSwipeTouch(v, event) }
        // Safe to dereference because both branches above set the selected tab.
        runSetTitle(viewModel.getSelectedTab().value!!)
        viewModel.getMyDetails().removeObservers(viewLifecycleOwner)
        viewModel.getMyDetails().apply {
            observe(viewLifecycleOwner) {
                if (!viewModel.isUserLoggedIn()) {
                    // Logged-out users only ever see the free cards.
                    cardRepository?.setCards(viewModel.loadFreeCards())
                }
                if (viewModel.getMyDetails().value == true && viewModel.getLibraryCardCount() > 0) {
                    // While search is open, both lists show search results instead of the full
                    // lists.
                    if (filterMenu?.showSearch?.value == true) {
                        cardsHelper?.submitCards(
                            viewModel.searchFreeCards(
                                filterMenu?.searchTerm?.value
                                    ?: "",
                            ),
                            true,
                        )
                        cardRepository?.setCards(viewModel.searchLibrary(filterMenu?.searchTerm?.value ?: ""))
                    } else {
                        cardsHelper?.submitCards(viewModel.loadLibraryCards(), false)
                        cardRepository?.setCards(viewModel.loadFreeCards())
                        refreshMyCards()
                    }
                    cardsPagerAdapter?.submitCards(viewModel.loadPagerCards(), false)
                } else if (viewModel.getMyDetails().value == true) {
                    cardRepository?.setCards(viewModel.loadFreeCards())
                    refreshMyCards()
                }
                // With no scroll target, the created tab scrolls to the top.
                myoBinding.scrollView.scrollY = scrollTarget ?: 0
                refreshPodcasts()
            }
        }
        viewModel.getLibraryReady().removeObservers(viewLifecycleOwner)
        viewModel.getLibraryReady().apply {
            observe(viewLifecycleOwner) {
                if (viewModel.getLibraryReady().value == true && viewModel.getLibraryCards().value != null) {
                    // An empty card list leaves the current adapters unchanged.
                    if (viewModel.getLibraryCards().value!!.isNotEmpty()) {
                        if (filterMenu?.showSearch?.value == true) {
                            cardsHelper?.submitCards(
                                viewModel.searchFreeCards(
                                    filterMenu?.searchTerm?.value
                                        ?: "",
                                ),
                                true,
                            )
                        } else {
                            cardsHelper?.submitCards(viewModel.loadLibraryCards(), false)
                        }
                        cardsPagerAdapter?.submitCards(viewModel.loadPagerCards(), false)
                    }
                }
            }
        }
        viewModel.getLibraryRepository().getCardLists().apply {
            observe(viewLifecycleOwner) {
                podcastsAdapter?.setCards(viewModel.loadPodCards(), viewModel.loadPodcastShows())
                paidCardsAdapter?.setCards(viewModel.loadPaidCards())
                storeCardsAdapter?.setCards(viewModel.loadStoreCards())
            }
        }
        runPermissionRequest(LibraryEvent.permissionRequest)
        binding.refreshLayout.setOnRefreshListener { onPullToRefresh() }
        myoBinding.countText.setOnClickListener { onRequestPermissionClick(it) }

        viewModel.getBulkAssignDone().observe(viewLifecycleOwner) {
            if (viewModel.getBulkAssignDone().value == true) {
                // Stops the refresh spinner and resets the flag before reloading, so the reload
                // happens once per bulk assign.
                binding.refreshLayout.isRefreshing = false
                viewModel.getBulkAssignDone().value = false
                reloadLibrary()
            }
        }

        viewModel.getCardAddError().apply {
            observe(viewLifecycleOwner) {
                if (viewModel.getCardAddError().value == true) {
                    // Each flag is reset before its dialog is shown, so one error shows one
                    // dialog.
                    viewModel.getCardAddError().value = false
                    libraryAdapter?.showCardAddError()
                }
            }
        }
        viewModel.getSharedCardError().apply {
            observe(viewLifecycleOwner) {
                if (viewModel.getSharedCardError().value == true) {
                    viewModel.getSharedCardError().value = false
                    libraryAdapter?.showDialog(LibraryNotice.sharedCardError)
                }
            }
        }
        viewModel.getSharedCardAdded().apply {
            observe(viewLifecycleOwner) {
                if (viewModel.getSharedCardAdded().value == true) {
                    viewModel.getSharedCardAdded().value = false
                    // The card id is read before the response is cleared. The null that follows
                    // reaches the response observer, which skips null values.
                    openSharedCard(viewModel.getSharedCardResponse().value?.card?.cardId)
                    viewModel.getSharedCardResponse().value = null
                }
            }
        }
        viewModel.getCardAddFailed().apply {
            observe(viewLifecycleOwner) {
                if (viewModel.getCardAddFailed().value == true) {
                    viewModel.getCardAddFailed().value = false
                    libraryAdapter?.showDialog(LibraryEvent.cardAddFailed)
                    // Clearing the response stops the shared card dialogs from appearing again for
                    // the failed card.
                    viewModel.getSharedCardResponse().value = null
                }
            }
        }
        viewModel.getSharedCardRejected().apply {
            observe(viewLifecycleOwner) {
                if (viewModel.getSharedCardRejected().value == true) {
                    viewModel.getSharedCardRejected().value = false
                    libraryAdapter?.showDialog(LibraryEvent.sharedCardRejected)
                    viewModel.getSharedCardResponse().value = null
                }
            }
        }
        myCardsBinding.countText.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> onLayoutChangeScroll(v, scrollX, scrollY, oldScrollX, oldScrollY) })
        myoBinding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> onLayoutChangeRefresh(v, scrollX, scrollY, oldScrollX, oldScrollY) })
        podcastsBinding.recyclerView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> onLayoutChangeUpdate(v, scrollX, scrollY, oldScrollX, oldScrollY) })

        // Null when the activity holds no MinimisedPlayerFragment.
        minimisedPlayer =
            requireActivity().supportFragmentManager.fragments.firstOrNull { it is MinimisedPlayerFragment } as MinimisedPlayerFragment?

        // Close the activity when navigation has nothing left to handle
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!d_2.a(this@MyLibraryFragment).R()) {
                        requireActivity().finish()
                    } else {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        // Tied to the view lifecycle, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // The logged-out view is applied only after all other setup has finished.
        if (!viewModel.isUserLoggedIn()) {
            showLoggedOutView()
        }
    }
}
