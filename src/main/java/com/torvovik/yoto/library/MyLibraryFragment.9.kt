package com.torvovik.yoto.library

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.binding.LibraryBinding
import app.library.model.CardCategory
import app.cards.sort.MyLibraryViewModel

class MyLibraryFragment : Fragment(), ViewPager.OnPageChangeListener {

    val viewModel: MyLibraryViewModel by viewModels()

    private lateinit var binding: LibraryBinding

    private var currentPage = 0

    override fun onPageScrollStateChanged(state: Int) {
        // While the search field of the owned tab is open, pull-to-refresh stays off
        if (viewModel.selectedTab.value == CardCategory.owned &&
            binding.librarySearchAndFilterToolbar.searchInputLayout.visibility == View.VISIBLE) {
            binding.refreshLayout.isEnabled = false
        } else if (!binding.refreshLayout.j()) {
            // Re-enabled only when the pager is idle, so refresh stays off while a swipe is
            // dragging or settling.
            binding.refreshLayout.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
        }
    }

    override fun onPageSelected(position: Int) {
        refreshLoadingState()
        // Positions follow tab order; any position above 5 applies no section but still updates
        // currentPage.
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
                // Only the sleep tab fades in a background.
                fadeInSleepBackground()
            }
        }
        // Updated last, so applySection still sees the previous page.
        currentPage = position
    }

}
