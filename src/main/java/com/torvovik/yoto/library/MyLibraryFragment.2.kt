package com.torvovik.yoto.library

import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.cards2.CardAdapter
import app.cards.CardListAdapter
import app.cards.CardListWithHeaderAdapter
import app.cards.GeneralCardAdapter
import app.binding.LibraryBinding
import app.binding.ListBinding
import app.binding.ListScreenBinding
import app.binding.ScreenBinding
import app.library.model.CardCategory
import navigation.FragmentNavigation
import app.cards.sort.StringIds
import app.cards.sort.ViewIds
import app.search.SearchBarViewModel
import navigation.ViewUtils

class MyLibraryFragment : Fragment(), ViewPager.OnPageChangeListener {
    private var cardsHelper: CardAdapter? = null
    private lateinit var myoBinding: ScreenBinding
    private var cardRepository: GeneralCardAdapter? = null
    private lateinit var podcastsBinding: ListBinding
    private var podcastAdapter: CardListAdapter? = null
    private var cardsHelper2: CardAdapter? = null
    private var cardAdapter: CardListWithHeaderAdapter? = null
    private var filterMenu: SearchBarViewModel? = null
    private var savedState: Bundle? = null
    private lateinit var binding: LibraryBinding
    private lateinit var myCardsBinding: ListScreenBinding

    private fun updateEmptyState2() {
        val value = viewModel.selectedTab.value
        // A null or unrecognised tab counts as having no cards, and the podcasts tab never does.
        val isNoCards: Boolean = when (value) {
            CardCategory.owned -> viewModel.ownedCards.isEmpty()
            CardCategory.created -> viewModel.isNoCards
            CardCategory.podcasts -> false
            else -> true
        }
        // 8 and 0 are View.GONE and View.VISIBLE
        viewModel.pageLimit.value = if (isNoCards) 8 else 0

        // Sort controls are shown only on the podcasts tab and hidden on every other tab.
        if (viewModel.selectedTab.value === CardCategory.podcasts) {
            showSortControls()
        } else {
            hideSortControls()
        }
    }

    private fun updateToolbarElevation() {
        // canScrollVertically(-1) is true once the active tab's list has scrolled away from its
        // top. The bar is then elevated, and at the top it is cleared. A null or unknown tab
        // returns early and leaves the elevation unchanged.
        when (viewModel.selectedTab.value) {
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
        if (!viewModel.isUserLoggedIn && (viewModel.isUserLoggedIn || viewModel.isCardInCache(str))) {
            openScannedCard(str)
        } else {
            if (viewModel.isPlayerOnline && !viewModel.isFamilyDevice) {
                viewModel.logPlayerOffline()
                val string = requireContext().getString(StringIds.offline_toast_play_title)
                val string2 = requireContext().getString(StringIds.offline_toast_play_subtitle)
                showDeviceToast(string, string2)
            } else {

                // Current playback is paused only for a new card on a connected device, before the
                // new card is started.
                if (viewModel.isNewCard(str) && viewModel.deviceService.isConnected) {
                    pausePlayback()
                }

                // When connected, playback goes through the media session's custom action with an
                // empty extras bundle. Otherwise the view model plays the card directly.
                if (viewModel.deviceService.isConnected) {
                    MediaControllerCompat.getMediaController(requireActivity())
                        ?.getTransportControls()
                        ?.sendCustomAction("StartService", Bundle())
                } else {
                    viewModel.playCard(str)
                }

                openScannedCard(str)

            }

            // Devices are reloaded after every path that is not the cached-card path, including
            // the offline toast path.
            viewModel.loadDevices()
        }
    }

    private fun updateMyoTopMargin() {
        if (viewModel.selectedTab.value == CardCategory.created) {
            ViewUtils.show(myoBinding.myoMyRecordingsButton)
            // The cast requires the recycler view to sit inside a ConstraintLayout. Assigning the
            // params back and requesting layout makes the new margin take effect.
            val layoutParams = myoBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = ViewUtils.dpToPx(12)
            myoBinding.recyclerView.layoutParams = layoutParams
            myoBinding.recyclerView.requestLayout()
        }
    }

    private fun updateSpacing() {
        // A pageLimit of 0 gets the larger offsets (64 and 54). Any other value, including null,
        // gets the smaller ones (24 and 12).
        if (viewModel.pageLimit.value == 0) {
            setMyoTopMargin(64)
            setMyCardsTopMargin(54)
        } else {
            setMyoTopMargin(24)
            setMyCardsTopMargin(12)
        }
    }

    // Keeps the search bar state so it can be restored by restoreSearchState()
    private fun saveInstanceState() {
        // Each call starts a fresh bundle, so only the latest state is kept.
        savedState = Bundle()
        val searchIsVisible = (filterMenu?.showSearch?.value == true)
        savedState?.putBoolean("searchVisible", searchIsVisible)
        val searchTerm = binding.searchToolbar.searchInput.text.toString()
        savedState?.putString("searchTerm", searchTerm)
        // The term is stored even when search is hidden, but the tab is stored only while search
        // is visible.
        if (!searchIsVisible) {
            return
        }
        val everything: String? = when (viewModel.selectedTab.getValue()) {
            CardCategory.owned -> "owned"
            CardCategory.created -> "created"
            CardCategory.podcasts -> "podcasts"
            else -> {
                // An unknown tab leaves activeTab unset.
                return
            }
        }
        savedState?.putString(/* key = */ "activeTab", everything)

    }

    private fun openCard(str: String) {
        val bundle = Bundle()
        bundle.putString("cardToViewId", str)
        viewModel.logCardView(str)
        val navController = FragmentNavigation.findNavController(this)
        ViewUtils.navigateSafely(navController, ViewIds.viewCard, bundle)
        runNavigationOnUi()
        hideKeyboard()
    }

    private fun restoreSearchState() {

        // With no saved state this does nothing. A hidden search keeps its stored term unrestored.
        val bundle = savedState ?: return
        val searchVisible = bundle.getBoolean("searchVisible", false)
        filterMenu?.showSearch?.setValue(java.lang.Boolean.valueOf(searchVisible))
        if (!searchVisible) {
            return
        }

        val string = bundle.getString("searchTerm")
        binding.searchToolbar.searchInput.setText(string)
        // Puts the cursor at the end of the restored term. A null term puts it at 0.
        binding.searchToolbar.searchInput.setSelection(string?.length ?: 0)
        // Results are filtered again from the input's current text, which is the term just
        // restored.
        when (viewModel.selectedTab.value) {
            CardCategory.owned -> {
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

    companion object {
        private fun onSearchClick(
            myLibraryFragment: MyLibraryFragment,
            view: View,

            ) {
            // The event records the selected tab's screen name as Page before search is opened.
            myLibraryFragment.viewModel.analytics.logEvent(
                "SearchCards",
                mapOf(
                    Pair(
                        "Page",
                        myLibraryFragment.viewModel.tabIdToScreenName(myLibraryFragment.viewModel.selectedTab.value),
                    ),
                ),
            )
            myLibraryFragment.filterMenu?.openSearch()

        }

        private fun onClearSearchClick(
            myLibraryFragment: MyLibraryFragment,
            view: View,
        ) {
            myLibraryFragment.filterMenu?.hideSearch()
        }
    }
}
