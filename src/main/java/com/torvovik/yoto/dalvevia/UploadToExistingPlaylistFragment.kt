/*
 * Shows the user's playlists as a list to choose from, and opens the chosen one as an existing
 * playlist (the nav bundle sets `newPlaylist` to false). `onCreateView` inflates the binding, and
 * `onViewCreated` wires the toolbar, pull to refresh, the loading observer, search, sorting and
 * the card adapter. Data flows from `viewModel.getAllPlaylists()` into `sortedCards`, and each
 * true `loading` emission pushes that list into the adapter. Search and sort only swap which list
 * the adapter holds. Binding and adapter are nulled in `onDestroyView`, so late callbacks reach
 * views only through null-safe calls.
 */
package com.torvovik.yoto.dalvevia

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.library.model.StartupTab
import app.search.SearchBarCallback
import app.search.SearchBarViewModel
import app.search.SearchPanel
import app.search.SortMenuController
import ui.databinding.ToastFailureBinding
import ui.binding2.RefreshableListBinding
import app.ui.dialogs.AlertDialogs
import app.ui.dialogs.SelectionListener
import app.uploads.CardClickCallback
import app.uploads.CardListAdapter
import app.uploads.R
import app.uploads.UploadToExistingPlaylistViewModel

import navigation.ViewUtils
import navigation.ViewUtils.dpToPx
import navigation.ViewUtils.navigateSafely

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Extension shorthands over `ViewUtils` so the visibility toggles below read as plain calls on a
 * view.
 */
private fun View.hide() = ViewUtils.hide(this)
private fun View.show() = ViewUtils.show(this)

class UploadToExistingPlaylistFragment : Fragment() {

    // Set in `onCreateView` and cleared in `onDestroyView`; every use goes through `?.`, so
    // callbacks arriving after the view is gone do nothing.
    private var binding: RefreshableListBinding? = null
    private var searchHelper: SearchBarViewModel? = null
    private var tooltipHelper: SortMenuController? = null
    private var adapter: CardListAdapter? = null
    // Scoped to the fragment rather than its view, so `sortedCards` survives view recreation and
    // can fill the list before a reload finishes.
    val viewModel: UploadToExistingPlaylistViewModel by viewModel()
    // Assigned only inside the action button's click listener; reading it before that first click
    // would throw.
    private lateinit var playlistCoordinator: SelectionListener


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // `attachToRoot` is false because the fragment manager attaches the returned root itself.
        binding = RefreshableListBinding.inflate(inflater, container, false)
        // Ties data binding updates to the view lifecycle, so they stop when the view is
        // destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        // `binding` was assigned two lines above, so `!!` does not throw here.
        return binding?.root!!
    }

    override fun onDestroyView() {
        // Drops the view references before the superclass tears the view down.
        adapter = null
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tooltipHelper = SortMenuController(this, viewModel.preferences)

        searchHelper = SearchBarViewModel(viewModel.logger, viewModel.analytics)

        binding?.let {
            it.nestedPageHeader.toolbar.navigationIcon =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_arrow_back,
                    null
                )
            it.nestedPageHeader.toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // Only show headers/empty states when there are no recordings.
        if (viewModel.sortedCards.isEmpty()) {
            binding?.headerImage?.show()
            binding?.titleText?.show()
            binding?.searchAndSortToolbar?.root?.hide()
        }

        binding?.swipeRefresh?.setOnRefreshListener {
            // Reloads only while the spinner is actually showing.
            if (binding?.swipeRefresh?.isRefreshing == true) {
                viewModel.getAllPlaylists()
            }
        }

        // The observer reads `loading.value` instead of its argument and then writes false back.
        // Each true emission is handled once; the false it triggers falls through. Example: a load
        // sets true, the spinner stops and the list is rebuilt, and the follow-up false emission
        // does nothing.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (viewModel.loading.value == true) {
                binding?.swipeRefresh?.isRefreshing = false
                viewModel.loading.value = false

                // Only show headers/empty states when there are no recordings.
                if (viewModel.sortedCards.isEmpty()) {
                    binding?.headerImage?.show()
                    binding?.titleText?.show()
                    binding?.searchAndSortToolbar?.root?.hide()
                } else {
                    // The toolbar starts hidden when the list is empty, so it has to be shown
                    // again once a load brings cards (and the empty state hidden).
                    binding?.searchAndSortToolbar?.root?.show()
                    binding?.headerImage?.hide()
                    binding?.titleText?.hide()
                }

                // Refreshes the adapter after the empty or non-empty layout is chosen, so both
                // follow the same `sortedCards`.
                adapter?.setCards(viewModel.sortedCards)
            }
        }

        // Must run after `searchHelper` is created above, since `setupSearch` registers on it
        // through `?.`.
        setupSearch()

        // Show the searchbar shadow if scrolling on the scroll view
        binding?.scrollView?.setOnScrollChangeListener { _, _, _, _, _ -> updateShadow() }
        adapter = CardListAdapter(
            viewLifecycleOwner, object : CardClickCallback {
                override fun onCardSelected(cardId: String) {
                    viewModel.getPlaylistDetails(
                        cardId,
                        onSuccess = { success, numOfTracks, playListDetail ->
                            if (success) {
                                // The selected playlist is handed to the service before the
                                // attachment check, so the service holds it even if the fragment
                                // has gone.
                                viewModel.dalveViaService.setCard(playListDetail)
                                // Dialogs and navigation need an attached fragment.
                                if (!isAdded) return@getPlaylistDetails

                                // Exactly 100 tracks means the playlist cannot take any more, so
                                // only a dialog is shown.
                                if (numOfTracks == 100) {
                                    AlertDialogs(requireContext()).showSingleButtonDialog(
                                        getString(R.string.playlist_full_dialog_message),
                                        R.string.ok, true
                                    ) {}
                                } else if (viewModel.selectedAudioProvider.audioFiles.size + numOfTracks > 100) {
                                    // Example: a playlist with 95 tracks and 8 selected files
                                    // gives 103, which is over 100, so the message reports 100 -
                                    // 95 = 5 free slots.
                                    val tooManyRecordingsMessage: String =
                                        String.format(
                                            requireContext().getString(R.string.too_many_recordings_dialog_message),
                                            100 - numOfTracks
                                        )
                                    AlertDialogs(requireContext()).showSingleButtonDialog(
                                        tooManyRecordingsMessage,
                                        R.string.ok, true
                                    ) {}
                                } else {
                                    val bundle = Bundle()
                                    // False tells the playlist screen it is adding to an existing
                                    // playlist.
                                    bundle.putBoolean("newPlaylist", false)

                                    navigateSafely(
                                        findNavController(),
                                        R.id.action_to_playlist,
                                        bundle
                                    )
                                }
                            } else {
                                // On a failed lookup a toast appears, but only when attached,
                                // because `showToast` calls `requireContext()`.
                                if (isAdded) showToast()
                            }
                        }
                    )
                }
            }
        )
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        // Shows whatever cards the view model already holds at once; the fetch below replaces them
        // when `loading` turns true.
        adapter?.setCards(viewModel.sortedCards)
        // The user's playlists load as the chooser opens; a pull to refresh loads them again.
        viewModel.getAllPlaylists()

        binding?.actionButton?.setOnClickListener {
            // Resolved from Koin on each click, then told to select the Voice start tab.
            playlistCoordinator = get<SelectionListener>()
            playlistCoordinator.onItemSelected(StartupTab.Voice)
        }

        binding?.searchAndSortToolbar?.searchButton?.setOnClickListener {
            searchHelper?.onShowSearch()
        }

        binding?.searchAndSortToolbar?.clearButton?.setOnClickListener {
            searchHelper?.onHideSearch()
        }

        binding?.searchAndSortToolbar?.searchInput?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Forwards every edit to the search helper, including the empty string
                    // produced when `onHide` clears the field.
                    charSequence?.let { searchHelper?.onSearchTextChanged(it) }
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            }
        )

        binding?.searchAndSortToolbar?.sortButton?.setOnClickListener {
            // Highlights the sort control while its menu is open; `showDefaultHeader` restores the
            // normal look.
            binding?.searchAndSortToolbar?.sortIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_search_focused
                )
            )
            binding?.searchAndSortToolbar?.sortText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_primary
                )
            )
            // `!!` assumes the toolbar is bound; the binding is non-null while the view exists.
            tooltipHelper?.showSortMenu(binding?.searchAndSortToolbar?.sortButton!!, object : SearchPanel {
                override fun show() {
                    // Reloads the adapter from `sortedCards` so the list follows the current sort
                    // order.
                    adapter?.setCards(viewModel.sortedCards)
                    showDefaultHeader()
                }

                override fun dismiss() {
                    showDefaultHeader()
                }

            },)
        }
    }

    fun showDefaultHeader() {
        // Guarded because `requireContext()` throws once the fragment is detached, and the menu
        // callbacks can arrive late.
        if (isAdded) {
            binding?.searchAndSortToolbar?.sortIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_search
                )
            )
            binding?.searchAndSortToolbar?.sortText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_secondary
                )
            )
        }
    }

    // `canScrollVertically(-1)` is true only when the content is scrolled away from the top, which
    // is when the bar should look raised over it.
    private fun updateShadow() {
        // If our scrollview is scrolled and the listener was triggered,
        // make sure we show the search bar shadow to reflect that.
        // Show it if we simply could scroll vertically -1 (up)
        if (
            binding?.scrollView?.canScrollVertically(-1) == true
        ) {
            showShadow()
        } else {
            hideShadow()
        }
    }

    private fun setupSearch() {
        searchHelper?.observe(this, object : SearchBarCallback {
            override fun onSearch(searchTerm: String) {
                // The filtered result replaces the adapter list; `onHide` puts `sortedCards` back.
                adapter?.setCards(viewModel.searchCards(searchTerm))
            }

            override fun onShow() {
                showShadow()
                binding?.searchAndSortToolbar?.searchInputLayout?.show()
                // Refresh is disabled while searching because the loading observer would overwrite
                // the filtered list with `sortedCards`.
                binding?.swipeRefresh?.isEnabled = false
                binding?.searchAndSortToolbar?.searchInput?.requestFocus()

                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                // `SHOW_IMPLICIT` asks for the keyboard without forcing it, after focus has moved
                // to the input.
                imm.showSoftInput(binding?.searchAndSortToolbar?.searchInput, InputMethodManager.SHOW_IMPLICIT)
            }

            override fun onHide() {
                binding?.searchAndSortToolbar?.searchInputLayout?.hide()
                // Clearing the text also fires the text watcher with an empty string.
                binding?.searchAndSortToolbar?.searchInput?.setText("")
                binding?.swipeRefresh?.isEnabled = true
                hideSoftKeyboard()
                adapter?.setCards(viewModel.sortedCards)
                // `onShow` forced the shadow on, so it is recomputed from the real scroll
                // position.
                updateShadow()
            }
        },)
    }

    private fun showShadow() {
        // Raised with a 10f elevation and an opaque elevated background so the list does not show
        // through the bar.
        binding?.searchAndSortToolbar?.root?.elevation =
            10f
        binding?.searchAndSortToolbar?.root?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.background_elevated
            )
        )
    }

    private fun hideShadow() {
        // Zero elevation with a transparent background makes the bar blend into the page at the
        // top.
        binding?.searchAndSortToolbar?.root?.elevation =
            0f
        binding?.searchAndSortToolbar?.root?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
    }

    private fun hideSoftKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the search input's window token; flags 0 means no extra conditions on hiding.
        inputMethodManager.hideSoftInputFromWindow(
            binding?.searchAndSortToolbar?.searchInput?.windowToken,
            0
        )
    }

    private fun showToast() {
        val toast = Toast(requireContext())
        // This local binding shadows the fragment's view binding and belongs only to the toast
        // layout.
        val binding = ToastFailureBinding.inflate(this.layoutInflater)

        // Assumes the container background is a layer list with a `toast_background` layer; any
        // other drawable would fail the cast.
        val toastLayout = binding.container.background as LayerDrawable
        toastLayout.findDrawableByLayerId(R.id.toast_background)
            .setTint(ContextCompat.getColor(requireContext(), R.color.toast_tint))

        toast.view = binding.root
        toast.duration = Toast.LENGTH_SHORT
        // Pinned to the top at full width, offset 68dp down.
        toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, dpToPx(68))
        toast.show()
    }
}
