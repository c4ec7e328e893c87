package com.torvovik.yoto.library

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.binding.LibraryBinding
import app.binding.ListScreenBinding
import app.binding.ScreenBinding
import app.library.model.CardCategory
import prefs.PreferenceKeys
import app.cards.sort.ColorIds
import app.cards.sort.DrawableIds
import app.cards.sort.StringIds
import app.ui.dialogs.BrowserLauncher
import app.ui.dialogs.ConfirmListener
import ui.LinkTextBuilder
import navigation.ViewUtils

class MyLibraryFragment : Fragment(), ViewPager.OnPageChangeListener {
    private var radioState: Bundle? = null
    private lateinit var binding: LibraryBinding
    private lateinit var myoBinding: ScreenBinding
    private lateinit var myCardsBinding: ListScreenBinding

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private var listState: Parcelable? = null

    /**
     * Applies a section: stores it as the selected category, remembers it, then moves the pager
     * and recolours the header for it.
     */
    private fun applySection(n: CardCategory) {
        viewModel.selectedCategory.value = n
        // Remember the chosen section
        val store = viewModel.preferenceStore
        val key = PreferenceKeys.librarySection().key
        val value = n.key
        val preferences: SharedPreferences? = store.preferences
        // With no preferences available the choice is not remembered, but the section is still
        // applied on screen.
        if (preferences != null) {
            val editor = preferences.edit()
            editor.putString(key, value)
            editor.apply()
        }
        // Pager page order is owned 0, discover 1, created 2, podcasts 3, radio 4, sleep 5, which
        // differs from the order of these branches; keep it in step with the pager's page order.
        val color: Int? = when (viewModel.selectedCategory.value) {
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
                // Any other category leaves the pager, logo and header as they were, and the sort
                // icon, empty state and tab bar steps below are skipped.
                null
            }
        }
        if (color != null) {
            binding.sortIcon.setColorFilter(color)
            updateEmptyState2()
            applyTabBarColors(n)
        }
        // Must run after the day colours above, because it overrides the empty-state text colour
        // set there.
        val configuration = requireContext().resources?.configuration
        if (configuration != null &&
            configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        ) {
            // Sleep has no night colour, so its empty text stays white in both modes.
            val darkColor: Int? = when (viewModel.selectedCategory.value) {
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

    private fun onMoreMenuSelected(n: CardCategory) {
        // The screen name is taken from the section being opened, before it is applied.
        viewModel.logEvent("MoreMenuNavigation", mapOf(Pair("Screen", viewModel.screenName(n))))
        applySection(n)
        // The menu collapses only after the new section has been applied.
        collapseMenu()
    }

    private fun setEmptyStateLink(i1: Int) {
        // Only the medium part of the tracking query differs between logged-in and logged-out
        // users.
        val string =
            if (viewModel.isLoggedIn()) "?utm_source=Acme_app&utm_medium=logged_in&utm_campaign=mycard-emptystate"
            else "?utm_source=Acme_app&utm_medium=logged_out&utm_campaign=mycard-emptystate"
        // The link text comes from the given string resource, and confirming it opens the library
        // page in a browser with the query above appended.
        val spannable = LinkTextBuilder(requireContext()).build(i1, object : ConfirmListener {
            override fun onConfirmed() {
                BrowserLauncher(requireContext()).openUrl("https://shop.example/collections/library" + string)
            }
        })
        myCardsBinding.titleText.movementMethod = LinkMovementMethod.getInstance()
        myCardsBinding.titleText.text = spannable
    }

    private fun setMyCardsTopMargin(i1: Int) {
        val layoutParams = myCardsBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams
        // The argument is in dp and is converted to pixels, so 16 gives 32 px at a density of 2.0.
        layoutParams.topMargin = ViewUtils.dpToPx(i1)
        // Assigning the params back and requesting layout makes the new margin take effect.
        myCardsBinding.recyclerView.layoutParams = layoutParams
        myCardsBinding.recyclerView.requestLayout()
    }

    private fun setMyoTopMargin(i1: Int) {
        val layoutParams = myoBinding.actionButton.layoutParams as ConstraintLayout.LayoutParams
        // Same dp-to-pixel conversion as the list margin, here applied to the action button.
        layoutParams.topMargin = ViewUtils.dpToPx(i1)
        myoBinding.actionButton.layoutParams = layoutParams
        myoBinding.actionButton.requestLayout()
    }

    private fun setElevatedAppBar() {
        // View elevation is given in pixels, not dp.
        binding.searchToolbar.root.setElevation(10f)
        binding.searchToolbar.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                ColorIds.appBarBackground
            )
        )
    }

    private fun clearElevatedAppBar() {
        // Zero elevation with a transparent background undoes setElevatedAppBar.
        binding.searchToolbar.root.setElevation(0f)
        binding.searchToolbar.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
    }

    private fun setSearchHint() {
        val hint = resources.getString(
            when (viewModel.selectedCategory.value) {
                CardCategory.owned -> {
                    StringIds.searchOwnedHint
                }

                CardCategory.created, CardCategory.podcasts -> {
                    StringIds.searchHint
                }

                else -> {
                    // Sections without a search hint return before the hint is touched, so the
                    // previous section's hint stays in place.
                    return
                }
            }
        )
        binding.searchToolbar.searchInput.hint = hint
    }
}
