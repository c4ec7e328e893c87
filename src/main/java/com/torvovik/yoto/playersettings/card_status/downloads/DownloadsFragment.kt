/*
 * Shows three lists of cards (downloading, downloaded and not downloaded), each filled by its own
 * DownloadsAdapter from DownloadsViewModel's filtered and sorted getters. onViewCreated must run
 * before anything else: it creates the sort menu and search presenter, attaches the adapters to
 * the RecyclerViews and observes connection state, a refill flag and a refresh-done flag. Search
 * changes, sort choices and the refill flag all follow one path: pick the active search term or an
 * empty one, resubmit the lists, then show or hide each section. Toolbar elevation follows whether
 * the content can scroll upward, and showing the search bar raises it.
 */
package com.torvovik.yoto.playersettings.card_status.downloads

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.MainPageBinding
import extensions.hide
import extensions.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import alnorio.DownloadsAdapter
import alnorio.DownloadsViewModel
import res.ColorIds
import res.DrawableIds
import res.StringIds
import app.search.SearchBarCallback
import app.search.SearchBarViewModel
import app.search.SearchPanel
import app.search.SortMenuController
import app.ui.dialogs.AlertDialogs
import app.ui.dialogs.BrowserLauncher
import ui.LinkClickListener
import ui.LinkTextBuilder

class DownloadsFragment : Fragment() {
    /**
     * Created in onViewCreated, so every ?. call made before then does nothing.
     */
    private var searchPresenter: SearchBarViewModel? = null
    private var sortPopup: SortMenuController? = null

    private lateinit var binding: MainPageBinding
    private val viewModel: DownloadsViewModel by viewModel()
    /**
     * The three adapters are assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var downloadedAdapter: DownloadsAdapter
    private lateinit var notDownloadedAdapter: DownloadsAdapter
    private lateinit var downloadingAdapter: DownloadsAdapter

    /**
     * Flat look, with zero elevation and a transparent background, used while the scroll content
     * sits at its top.
     */
    private fun setToolbarFlat() {
        binding.downloadsSearchAndSortToolbar.root.elevation = 0f
        binding.downloadsSearchAndSortToolbar.root.setBackgroundColor(
            ContextCompat.getColor(requireContext(), android.R.color.transparent)
        )
    }

    private fun setupSearchListener() {
        // Callbacks are tied to the fragment's own lifecycle rather than to viewLifecycleOwner.
        searchPresenter?.observe(
            this@DownloadsFragment,
            object : SearchBarCallback {
                // Focus is requested before showSoftInput because the keyboard is shown for the
                // search input view, and the count label is hidden while searching.
                override fun onShow() {
                    setToolbarElevated()
                    with(binding) {
                        downloadsSearchAndSortToolbar.searchInputLayout.show()
                        downloadsSearchAndSortToolbar.searchInput.requestFocus()
                    }
                    with (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
                        showSoftInput(binding.downloadsSearchAndSortToolbar.searchInput, InputMethodManager.SHOW_IMPLICIT)
                    }
                    binding.downloadsCount.hide()
                }

                override fun onHide() {
                    binding.downloadsSearchAndSortToolbar.searchInputLayout.hide()
                    // Setting the text to an empty string fires the TextWatcher added in
                    // onViewCreated, so the presenter also receives an empty term.
                    binding.downloadsSearchAndSortToolbar.searchInput.setText("")
                    binding.swipeRefresh.isEnabled = true
                    hideSoftKeyboard()
                    // Puts back the lists built with no search term.
                    notDownloadedAdapter.submitList(viewModel.getSortedAllDownloads())
                    downloadedAdapter.submitList(viewModel.getSortedDownloads())
                    binding.downloadsCount.show()
                    // Elevation goes back to following the scroll position instead of staying
                    // raised for the search bar.
                    updateToolbarForScroll()
                    updateSectionVisibility()
                }

                // Each list is requeried with the same term, and section visibility is then worked
                // out with that term.
                override fun onSearch(searchTerm: String) {
                    downloadingAdapter.submitList(viewModel.getFilteredDownloads(searchTerm))
                    downloadedAdapter.submitList(viewModel.getSortedDownloads(searchTerm))
                    notDownloadedAdapter.submitList(viewModel.getSortedAllDownloads(searchTerm))
                    updateSectionVisibility(searchTerm)
                }
            }
        )
    }

    /**
     * Each section is hidden when its list for searchTextParam is empty. For example, if "abc"
     * matches two downloading cards and no downloaded ones, the downloading section shows and the
     * downloaded section hides, while the empty state stays hidden as long as any list queried
     * without a term has items.
     */
    private fun updateSectionVisibility(searchTextParam: String = "") {
        if (viewModel.getSortedAllDownloads(searchTextParam).isEmpty()) {
            binding.notDownloadedSection.hide()
        } else {
            binding.notDownloadedSection.show()
        }

        if (viewModel.getSortedDownloads(searchTextParam).isEmpty()) {
            binding.downloadedSection.hide()
        } else {
            binding.downloadedSection.show()
        }

        if (viewModel.getFilteredDownloads(searchTextParam).isEmpty()) {
            binding.downloadingSection.hide()
        } else {
            binding.downloadingSection.show()
        }

        // The empty state only appears when every unfiltered list is empty
        if (viewModel.getSortedDownloads().isEmpty() &&
            viewModel.getSortedAllDownloads().isEmpty() &&
            viewModel.getFilteredDownloads().isEmpty()
        ) {
            binding.downloadsEmptyState.show()
        } else {
            binding.downloadsEmptyState.hide()
        }
    }

    private fun updateToolbarForScroll() {
        // canScrollVertically(-1) is true only when the content has moved down from its top, so at
        // scrollY 0 the toolbar is flat.
        if (binding.scrollContent.canScrollVertically(-1)) {
            setToolbarElevated()
        } else {
            setToolbarFlat()
        }
    }

    private fun hideSoftKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The search input's window token identifies which window's keyboard to close, and flag 0
        // asks for no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(binding.downloadsSearchAndSortToolbar.searchInput.windowToken, 0)
    }

    private fun onNavigationClick(view: View) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back action.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onScrollChanged(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The scroll offsets are ignored, because only whether the view can still scroll upward
        // matters.
        updateToolbarForScroll()
    }

    private fun onClearDownloadsClick(view: View) {
        // requireContext would throw if the fragment were detached, so the dialog is skipped then.
        if (!isAdded) return
        AlertDialogs(requireContext()).showMessageDialog(
            StringIds.downloadsDialogTitle,
            requireContext().getString(StringIds.downloadsDialogText),
            StringIds.downloadsDialogButton,
            true,
            {}, false
        )
    }

    private fun onRefresh() {
        // Fetches only while the swipe layout reports it is refreshing; the spinner is stopped
        // later by the toggleLiveData observer.
        if (binding.swipeRefresh.isRefreshing) {
            viewModel.getDownloads()
        }
    }

    /**
     * Called from both sort panel callbacks to undo the active styling that onSortClick applies,
     * and skipped when the fragment is detached.
     */
    fun resetSortIcon() {
        if (!isAdded) return
        binding.downloadsSearchAndSortToolbar.sortIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                DrawableIds.sortIconInactive
            )
        )
        binding.downloadsSearchAndSortToolbar.sortText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                ColorIds.sortTextInactive
            )
        )
    }

    /**
     * The sort control is styled as active before the menu opens, and both SearchPanel callbacks
     * revert it.
     */
    private fun onSortClick(view: View) {
        binding.downloadsSearchAndSortToolbar.sortIcon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                DrawableIds.sortIconActive
            )
        )
        binding.downloadsSearchAndSortToolbar.sortText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                ColorIds.sortTextActive
            )
        )

        // The menu is anchored to the sort button and takes its preferences from the view model.
        sortPopup?.showPanelSortMenu(binding.downloadsSearchAndSortToolbar.sortButton, object : SearchPanel {
            override fun show() {
                // A stored term is used only while the search bar is shown. With the bar hidden
                // and a leftover term "cat", the lists are requeried with "".
                val searchText = if (searchPresenter?.showSearch?.value == true) searchPresenter?.searchTerm?.value ?: "" else ""
                downloadingAdapter.submitList(viewModel.getFilteredDownloads(searchText))
                downloadedAdapter.submitList(viewModel.getSortedDownloads(searchText))
                notDownloadedAdapter.submitList(viewModel.getSortedAllDownloads(searchText))
                resetSortIcon()
            }

            override fun dismiss() {
                resetSortIcon()
            }
        })
    }

    private fun onSearchClick(view: View) {
        // Logs an analytics event before asking the presenter to open the search bar.
        viewModel.analytics.logEvent(
            "SearchCards",
            listOf("Page" to "AlnoRio")
        )
        searchPresenter?.onShowSearch()
    }

    private fun onCloseSearchClick(view: View) {
        searchPresenter?.onHideSearch()
    }

    private fun setupFooterLink() {
        val span =
            LinkTextBuilder(requireContext()).build(StringIds.downloadsShopLink, object : LinkClickListener {
                override fun onClick() {
                    BrowserLauncher(requireContext()).openUrl(
                        "https://shop.example/collections/library" +
                                "?utm_source=mobile_app&utm_medium=logged_in&utm_campaign=settings"
                    )
                }
            })

        with(binding.textFifth) {
            // Without LinkMovementMethod the TextView does not route taps to the clickable span.
            movementMethod = LinkMovementMethod.getInstance()
            text = span
        }
    }

    /**
     * Fills the count template with the downloaded list size and viewModel.downloadCount, for
     * example "3" and "10".
     */
    private fun updateCountText() {
        val downloadedCount = viewModel.getSortedDownloads().size.toString()
        val totalCount = viewModel.downloadCount.toString()
        binding.downloadsCount.text = getString(StringIds.downloadsCountText, downloadedCount, totalCount)
    }

    private fun setToolbarElevated() {
        // View elevation is in pixels, so 10f gives a fixed shadow depth together with the
        // scrolled background colour.
        binding.downloadsSearchAndSortToolbar.root.elevation = 10f
        binding.downloadsSearchAndSortToolbar.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                ColorIds.toolbarScrolledBackground
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method reads binding, so this assignment must happen before any of them
        // runs.
        binding = MainPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here because both helpers need services that the view model exposes.
        sortPopup = SortMenuController(this@DownloadsFragment, viewModel.preferences)
        searchPresenter = SearchBarViewModel(viewModel.logger, viewModel.analytics)

        binding.toolbar.setNavigationIcon(
            ResourcesCompat.getDrawable(
                resources,
                DrawableIds.navigationBack, null
            )
        )
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        // When offline, the toolbar and list container are hidden and the router image and text
        // are shown in their place.
        viewModel.connectionState.observe(viewLifecycleOwner) {
            with(binding) {
                if (it.isConnected) {
                    downloadsSearchAndSortToolbar.root.show()
                    downloadsContainer.show()
                    downloadsRouterImage.hide()
                    downloadsRouterText.hide()
                } else {
                    downloadsRouterImage.show()
                    downloadsContainer.hide()
                    downloadsSearchAndSortToolbar.root.hide()
                    downloadsRouterText.show()
                }
            }
        }

        // Registered before the adapters exist, so search callbacks depend on those assignments
        // below having run first.
        setupSearchListener()

        binding.scrollContent.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })
        // Starts with no refresh spinner showing.
        binding.swipeRefresh.isRefreshing = false

        // Downloading cards go to recyclerViewSecond, not-downloaded cards to recyclerViewThird
        // and downloaded cards to recyclerViewFirst.
        downloadingAdapter = DownloadsAdapter(this@DownloadsFragment, viewModel.cmsService)

        binding.recyclerViewSecond.apply {
            adapter = downloadingAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        notDownloadedAdapter = DownloadsAdapter(this@DownloadsFragment, viewModel.cmsService)

        binding.recyclerViewThird.apply {
            adapter = notDownloadedAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        downloadedAdapter = DownloadsAdapter(this@DownloadsFragment, viewModel.cmsService)

        binding.recyclerViewFirst.apply {
            adapter = downloadedAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }


        // Refill all three lists, keeping the search filter while the search bar is active
        viewModel.flagLiveData.observe(viewLifecycleOwner) {
            // The flag is read again from the LiveData, and only a true value triggers the refill.
            if (viewModel.flagLiveData.value == true) {
                if (searchPresenter?.showSearch?.value == true) {
                    val searchText = searchPresenter?.searchTerm?.value ?: ""
                    downloadingAdapter.submitList(viewModel.getFilteredDownloads(searchText))
                    downloadedAdapter.submitList(viewModel.getSortedDownloads(searchText))
                    notDownloadedAdapter.submitList(viewModel.getSortedAllDownloads(searchText))
                } else {
                    downloadingAdapter.submitList(viewModel.getFilteredDownloads())
                    downloadedAdapter.submitList(viewModel.getSortedDownloads())
                    notDownloadedAdapter.submitList(viewModel.getSortedAllDownloads())
                }
                // Both calls use lists queried without a search term.
                updateCountText()
                updateSectionVisibility()
            }
        }

        // Tapping this button only shows an informational dialog.
        binding.buttonBack.setOnClickListener { onClearDownloadsClick(it) }

        binding.swipeRefresh.setOnRefreshListener { onRefresh() }

        viewModel.toggleLiveData.observe(viewLifecycleOwner) {
            // The spinner is stopped and the flag is set back to false. That update reaches this
            // observer again, but a false value makes it do nothing.
            if (viewModel.toggleLiveData.value == true) {
                binding.swipeRefresh.isRefreshing = false
                viewModel.toggleLiveData.value = false
            }
        }

        setupFooterLink()
        binding.downloadsSearchAndSortToolbar.sortButton.setOnClickListener { onSortClick(it) }
        binding.downloadsSearchAndSortToolbar.searchButton.setOnClickListener { onSearchClick(it) }
        binding.downloadsSearchAndSortToolbar.clearButton.setOnClickListener { onCloseSearchClick(it) }
        // Only onTextChanged is used, and it forwards each non-null text change to the presenter.
        binding.downloadsSearchAndSortToolbar.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    searchPresenter?.onSearchTextChanged(it) }
            }
        })
        // activity may be null, and in that case the status bar colour is left unchanged.
        val window = activity?.window
        window?.statusBarColor = ContextCompat.getColor(
            requireContext(),
            ColorIds.statusBar
        )
    }
}
