package com.torvovik.yoto.library

import app.cards.CardListWithHeaderAdapter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.binding.ListScreenBinding
import app.binding.RecyclerPanelBase
import app.cards.sort.CardActionListener
import app.cards.sort.LayoutIds
import cp.j
import kotlinx.coroutines.launch
import preferences.PreferenceKeys

/**
 * Library screen: builds the sleep section with its card grid
 * and decides whether to ask for an app review.
 */
class MyLibraryFragment :
    Fragment(),
    ViewPager.OnPageChangeListener {

    private lateinit var myCardsBinding: ListScreenBinding
    private lateinit var sleepBinding: RecyclerPanelBase

    private var myoState: Bundle? = null
    private var myoScrollY: Int? = null
    private var cardAdapter: CardListWithHeaderAdapter? = null
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Only ACTION_DOWN shrinks the view. Every other action, including MOVE, UP and CANCEL,
     * restores full size, so the view never stays scaled after a gesture ends.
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
     * Returns null until the fragment's view exists. Inflation borrows that view's parent for
     * layout params but doesn't attach to it, so the caller decides where the section goes.
     */
    private fun createContentView(scrollState: Int): View? {
        view ?: return null
        sleepBinding = DataBindingUtil.inflate<RecyclerPanelBase>(
            layoutInflater,
            LayoutIds.sleepSectionLayout,
            requireView().parent as? ViewGroup,
            false
        ).apply {
            viewModel = this@MyLibraryFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        val myCardsSleep = sleepBinding.root
        cardAdapter = CardListWithHeaderAdapter(
            lifecycleOwner = viewLifecycleOwner,
            myBindingIdentifier = LayoutIds.cardItemLayout,
            selectedIndex = scrollState,
            actionListener = object : CardActionListener {
                override fun onCardOpened(cardId: String) {
                    openCard(cardId)
                }

                override fun onCardPlayRequested(cardId: String) {
                    this@MyLibraryFragment.onPlayCardRequested(cardId)
                }
            }
        )
        // The span count of 3 must match the full-width span returned below.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                // Row types 0 and 1 span the whole grid width
                return when (cardAdapter?.getRowType(i)) {
                    0, 1 -> {
                        3
                    }
                    else -> {
                        // All other row types, and every row while the adapter is null, take one
                        // column, giving three cards per row.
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
     * Each check below ends the coroutine early without prompting. Any exception is caught and
     * logged instead of crashing.
     */
    private fun checkAppReview() {
        viewModel.viewModelScope.launch {
            try {
                if (viewModel.preferenceStore.sharedPreferences
                        ?.getBoolean(PreferenceKeys.hasReviewedApp.key, false) ?: false
                ) {
                    return@launch
                }
                val firstLaunchTime = viewModel.preferenceStore.sharedPreferences
                    ?.getLong(PreferenceKeys.firstLaunchTime.key, 0L) ?: 0L
                // On the first call this only records the launch time, so a prompt can only happen
                // on a later call.
                if (firstLaunchTime == 0L) {
                    viewModel.preferenceStore.sharedPreferences?.edit()
                        ?.putLong(PreferenceKeys.firstLaunchTime.key, j.Z().k0())
                        ?.apply()
                    return@launch
                }
                val lastVersionCheckedForAppReview = viewModel.preferenceStore.sharedPreferences
                    ?.let { it.getString(PreferenceKeys.lastReviewedVersion.key, "") as String } ?: ""
                val currentVersion = viewModel.buildInfo.versionName
                // Runs the remaining checks at most once per version name.
                if (lastVersionCheckedForAppReview == currentVersion) {
                    return@launch
                }
                val nextTimge = j
                    .Z()
                    .W(7L)
                    .k0()
                if (firstLaunchTime > nextTimge) {
                    return@launch
                }

                var reviewPromptCount = viewModel.preferenceStore.sharedPreferences
                    ?.getInt(PreferenceKeys.reviewPromptCount.key, 0) ?: 0

                // Only resets the local count used by the limit check below.
                if (firstLaunchTime < j.Z().Y(1L).k0()) {
                    reviewPromptCount = 0
                }
                // Continues if either threshold is met: at least 10 cards or at least 14 tracks.
                if (viewModel.libraryCards.size < 10 &&
                    viewModel.libraryTracks.size < 14
                ) {
                    return@launch
                }
                // Counts 0 through 3 pass, so up to four prompts are allowed.
                if (reviewPromptCount > 3) {
                    return@launch
                }
                val hasPaidSubscription = viewModel.preferenceStore.sharedPreferences
                    ?.getBoolean(PreferenceKeys.hasPaidSubscription.key, false) ?: false
                val isLegacy = viewModel.preferenceStore.sharedPreferences
                    ?.getBoolean(PreferenceKeys.isLegacyUser.key, false) ?: false

                // A null device list counts as zero. With linked devices a paid subscription is
                // required; without them the legacy flag is required.
                if ((viewModel.accountRepository.linkedDevices.value?.size ?: 0) > 0 &&
                    !hasPaidSubscription
                ) {
                    return@launch
                }
                if ((viewModel.accountRepository.linkedDevices.value?.size ?: 0) == 0 &&
                    !isLegacy
                ) {
                    return@launch
                }
                if (!(viewModel.preferenceStore.sharedPreferences
                        ?.getBoolean(PreferenceKeys.isLoggedIn.key, false) ?: false)
                ) {
                    return@launch
                }
                viewModel.viewModelScope.launch {
                }
            } catch (e: Exception) {
                viewModel.logger.error(
                    viewModel.logTag,
                    "Not able to prompt for review"
                )
            }
        }
    }
}
