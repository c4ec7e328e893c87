package com.torvovik.yoto.library

import app.cards.CardListAdapter
import adapters.DiscoverAdapter
import app.cards.GeneralCardAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.binding.ListBinding
import app.binding.ListScreenBinding
import app.binding.ListWithContainerBinding
import app.binding.ScreenBinding
import app.binding.SimpleListBinding
import app.cards.sort.CardActionListener
import app.cards.sort.CardCallback
import app.cards.sort.CardListCallback
import app.cards.sort.ColorIds
import app.cards.sort.LayoutIds
import cards.ScanCardCallback
import app.library.CloseSheetDialog
import app.cards2.CardAdapter
import app.cards2.ListMode
import app.library.model.CardCategory
import app.search.SearchBarCallback
import app.search.SearchBarViewModel
import app.ui.dialogs.Throttle
import views.hide
import views.show

/**
 * Hosts the library pages (owned, created, podcasts, discover, radio). Each page builds its own
 * binding and adapter, and search filters whichever page is currently selected.
 */
class MyLibraryFragment : Fragment(), ViewPager.OnPageChangeListener {

    private var filterMenu: SearchBarViewModel? = null

    private var cardsLayoutManager: GridLayoutManager? = null

    /**
     * Adapters stay null until their page is built. Callers use ?. so that a search or a restore
     * before then does nothing.
     */
    private var podcastAdapter: CardListAdapter? = null

    private var cardRepository: GeneralCardAdapter? = null

    private var dialogHelper: DiscoverAdapter? = null

    private var cardsHelper: CardAdapter? = null
    /**
     * lateinit, so reading a page binding before its create method has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myoBinding: ScreenBinding

    private var cardsHelper2: CardAdapter? = null
    private lateinit var podcastsBinding: ListBinding
    private lateinit var discoverBinding: ListWithContainerBinding
    private lateinit var myCardsBinding: ListScreenBinding
    private lateinit var radioBinding: SimpleListBinding

    private var savedState: Bundle? = null

    private fun setupSearch() {
        filterMenu?.observe(this@MyLibraryFragment, object : SearchBarCallback {
            override fun onSearch(searchTerm: String) {
                // Only owned, created and podcasts can be filtered. A search on any other section,
                // or while no section is selected, leaves the lists unchanged and only updates the
                // app bar.
                when (getViewModel().selectedSection.value) {
                    CardCategory.owned -> cardsHelper?.submitCards(
                        filterCards = getViewModel().filterOwnedCards(searchTerm),
                        refresh = true
                    )
                    CardCategory.created -> cardRepository?.setCards(
                        getViewModel().filterCreatedCards(
                            searchTerm
                        )
                    )
                    CardCategory.podcasts -> podcastAdapter?.setCards(
                        getViewModel().filterPodcasts(
                            searchTerm
                        )
                    )
                    else -> {}
                }
                runElevateAppBar()
            }

            override fun onShow() = binding.run {
                searchToolbar.searchInputLayout.show()
                // The input must have focus before showSoftInput is called, or the keyboard
                // request is ignored.
                searchToolbar.searchInput.requestFocus()
                val imm = requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(searchToolbar.searchInput, InputMethodManager.SHOW_IMPLICIT)
                runElevateAppBar()
                runSearchHint()
                // The created list is reloaded each time search opens on that section.
                if (this@MyLibraryFragment.getViewModel().selectedSection.value == CardCategory.created) onReloadRequested()
            }

            override fun onHide() = binding.run {
                searchToolbar.searchInputLayout.hide()
                updateToolbarElevation()

                // Clear any search work
                searchToolbar.searchInput.setText("")
                refreshLayout.isEnabled = true

                refreshContents()

                // Clear search results, restore old ones
                cardsHelper?.submitCards(this@MyLibraryFragment.getViewModel().ownedCards, false)
                cardRepository?.setCards(this@MyLibraryFragment.getViewModel().createdCards)
                podcastAdapter?.setCards(this@MyLibraryFragment.getViewModel().podcastCards)

                onMyoRefreshRequested()
            }
        })
    }

    private fun createPodcastsView(
        cardWidth: Int
    ): View? {
        // Returns null before the fragment's view exists, because requireView() below would throw.
        // The parent is passed only for layout params, and attachToRoot is false, so the caller
        // adds the returned root itself.
        getView() ?: return null

        podcastsBinding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            LayoutIds.podcastsPage,
            requireView().parent as? ViewGroup,
            false
        ) as ListBinding

        podcastsBinding.run {
            viewModel = this@MyLibraryFragment.getViewModel()
            lifecycleOwner = viewLifecycleOwner

            podcastAdapter = CardListAdapter(
                viewLifecycleOwner,
                LayoutIds.podcastItem,
                cardWidth,
                object : CardListCallback {
                    override fun onCardClick(cardId: String) {
                        openCard(cardId)
                    }

                    override fun onPlayClick(cardId: String) {
                        onPlayCardRequested(cardId)
                    }

                    override fun onRefreshSharing() {
                        refreshSharing()
                    }
                })

            val linearLayoutManager = GridLayoutManager(requireContext(), 2)
            // Two columns. Item type 1 (for example a header) spans both, and every other item
            // takes one. With 6 cards after a header that makes 1 full row plus 3 rows of 2. A
            // null adapter falls through to a span of 1.
            linearLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    when (podcastAdapter?.getItemType(position)) {
                        1 -> 2
                        else -> 1
                    }
            }

            recyclerView.adapter = podcastAdapter
            recyclerView.layoutManager = linearLayoutManager
        }

        return podcastsBinding.root
    }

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
            viewModel = this@MyLibraryFragment.getViewModel()
            lifecycleOwner = viewLifecycleOwner

            dialogHelper = DiscoverAdapter(
                viewLifecycleOwner,
                LayoutIds.discoverItem,
                cardWidth,
                object : CardActionListener {
                    override fun onCardClick(cardId: String) {
                        // Opening a card is passed through Throttle.runThrottled on this page
                        // only. The other pages open a card directly.
                        Throttle.runThrottled(action = { openCard(cardId) })
                    }

                    override fun onPlayClick(cardId: String) {
                        onPlayCardRequested(cardId)
                    }
                }
            )

            val linearLayoutManager = GridLayoutManager(requireContext(), 3)
            // Three columns. Item type 1 takes the full row of 3.
            linearLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    when (dialogHelper?.getItemType(position)) {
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
            viewModel = this@MyLibraryFragment.getViewModel()
            lifecycleOwner = viewLifecycleOwner

            cardsHelper = CardAdapter(
                viewLifecycleOwner,
                ListMode.Paged,
                cardWidth,
                this@MyLibraryFragment.getViewModel().userPreferences,
                object : ScanCardCallback {
                    override fun onCardClick(cardId: String) {
                        openCard(cardId)
                    }

                    override fun onScanRequested() {
                        // Shown on the activity's fragment manager under a fixed tag, so the sheet
                        // belongs to the activity rather than to this fragment.
                        CloseSheetDialog()
                            .show(
                                requireActivity().supportFragmentManager,
                                "ScanCardBottomSheetDialog",
                            )
                    }

                    override fun onPlayClick(cardId: String) {
                        onPlayCardRequested(cardId)
                    }
                })

            // Kept in a field, unlike the other pages' layout managers. No span lookup is set, so
            // every item takes 1 of 3 columns.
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
            viewModel = this@MyLibraryFragment.getViewModel()
            lifecycleOwner = viewLifecycleOwner

            cardRepository = GeneralCardAdapter(
                lifecycleOwner = viewLifecycleOwner,
                cardWidth = cardWidth,
                callback = object : CardCallback {
                    override fun onCardClick(cardId: String) {
                        openCard(cardId)
                    }

                    override fun onPlayClick(cardId: String) {
                        onPlayCardRequested(cardId)
                    }

                    override fun onRefreshPlayer() {
                        refreshPlayer()
                    }
                }
            )

            val linearLayoutManager = GridLayoutManager(requireContext(), 3)
            // Here it is item type 0, not 1, that takes the full row of 3.
            linearLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    when (cardRepository?.getItemType(position)) {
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
            viewModel = this@MyLibraryFragment.getViewModel()
            lifecycleOwner = viewLifecycleOwner

            cardsHelper2 = CardAdapter(
                viewLifecycleOwner,
                ListMode.Fixed,
                cardWidth,
                this@MyLibraryFragment.getViewModel().userPreferences,
                object : CardActionListener {
                    override fun onCardClick(cardId: String) {
                        openCard(cardId)
                    }

                    override fun onPlayClick(cardId: String) {
                        onPlayCardRequested(cardId)
                    }
                })

            recyclerView.adapter = cardsHelper2
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        }

        return radioBinding.root
    }

    private fun applyTabBarColors(section: CardCategory) {
        // Sections with no colour mapped give null, and the status bar keeps its current colour.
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

        // requireContext() throws once the fragment is detached, so the navigation bar colour is
        // set only while the fragment is added.
        if (isAdded) {
            activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), ColorIds.navigationBar)
        }
    }

}
