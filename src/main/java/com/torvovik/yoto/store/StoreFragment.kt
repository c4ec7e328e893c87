/*
 * Shows the store content page, where every entry button opens a browser at an address from the
 * view model's buildStoreUrl. On view creation it shows the store icon and calls onDismiss on a
 * Koin-supplied PlayerListener. It also tints the navigation and status bars and restyles the page
 * when isLoggedIn is true. The club entry is shown only for US and GB locales. onResume fetches
 * the listener again and calls its onPause.
 */
package com.torvovik.yoto.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.ui.dialogs.BrowserLauncher
import app.ui.dialogs.PlayerListener
import navigation.ViewUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.layout.ContentLayoutBinding
import storefeature.StoreColors
import storefeature.StoreStrings
import yoto.store.StoreViewModel

class StoreFragment: Fragment() {

    private lateinit var binding: ContentLayoutBinding
    private val viewModel: StoreViewModel by viewModel()
    /**
     * Reassigned from Koin in both onViewCreated and onResume instead of being kept from one
     * fetch.
     */
    private lateinit var navigator: PlayerListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated against the container without attaching, because the fragment manager adds the
        // returned root itself.
        binding = ContentLayoutBinding.inflate(inflater, container, false)
        // Ties data-bound observation to the view lifecycle, so updates stop when the view is
        // destroyed even though the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume already runs on the main thread, so runOnUiThread executes the block
        // immediately instead of posting it.
        requireActivity().runOnUiThread {
            navigator = get()
            navigator.onPause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.show(binding.storeIcon)
        navigator = get()
        navigator.onDismiss()
        // Navigation bar uses the 500 shade, while the status bar below gets the 300 shade.
        requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), StoreColors.brightorange_500)

        // The layout is re-anchored and the labels are swapped only when isLoggedIn returns true.
        // Otherwise the XML layout and text stay as they are.
        if (viewModel.isLoggedIn()) {
            adjustBuyYotoLayout()
            bindBuyYotoText()
        }

        // The country code is uppercased so lowercase region codes still match. For example, en_GB
        // yields GB and shows the club entry, while fr_FR or a locale with no country falls to
        // else and hides it.
        when (viewModel.deviceInfo.getLocale().country.uppercase()) {
            "US" -> ViewUtils.show(binding.storeClub)
            "GB" -> ViewUtils.show(binding.storeClub)
            else -> ViewUtils.hide(binding.storeClub)
        }

        binding.secondaryButton.setOnClickListener { onPlayerPromosClicked(it) }

        binding.primaryButton.setOnClickListener { onCardStoreClicked(it) }

        binding.detailsLayout.setOnClickListener { onNewInClicked(it) }

        binding.titleLayout.setOnClickListener { onBestSellingClicked(it) }

        binding.infoLayout.setOnClickListener { onMyoClicked(it) }

        binding.storeClub.setOnClickListener { onYotoClubClicked(it) }

        binding.footerLayout.setOnClickListener { onYotoSpaceClicked(it) }

        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), StoreColors.brightorange_300)
    }


    /**
     * Called only from the logged-in branch of onViewCreated. It replaces the title and secondary
     * button texts and hides the second subtitle.
     */
    private fun bindBuyYotoText() {
        binding.labelText.text = getString(StoreStrings.store_content_logged_out_title)
        ViewUtils.hide(binding.storeBuyYotoSubtitle2)
        binding.secondaryButton.text = getString(StoreStrings.store_content_logged_out_auth)
    }

    private fun adjustBuyYotoLayout() {
        // Re-anchor the buy section to the footer and the parent
        binding.storeBuyYotoLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The buy section's top now lines up with the footer's top instead of its XML anchor.
            topToTop = binding.footerLayout.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // The 150 dp value goes through dpToPx, so the gap above the parent's bottom is set in
            // pixels.
            bottomMargin = ViewUtils.dpToPx(150)
        }

        binding.storeBrowseCardsTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Pins the browse title to the parent's top so the subtitle below can anchor to it.
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }

        // Below the title: 24 dp under the header's top would put it over the header and the title.
        binding.storeBrowseCardsSubtitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = binding.storeBrowseCardsTitle.id
            topMargin = ViewUtils.dpToPx(24)
        }

        // Made visible last, because the subtitle now hangs off this title and would lose its
        // reference point if the title stayed hidden.
        ViewUtils.show(binding.storeBrowseCardsTitle)
    }

    /**
     * The store handlers each create a fresh BrowserLauncher. Each one passes a fixed address plus
     * a tag to buildStoreUrl and opens whatever it returns.
     */
    private fun onPlayerPromosClicked(v: View) {
        BrowserLauncher(requireContext()).openUrl(
            viewModel.buildStoreUrl("https://shop.example/#player-promos", "players"))
    }

    private fun onCardStoreClicked(v: View) {
        BrowserLauncher(requireContext()).openUrl(
            viewModel.buildStoreUrl("https://shop.example/collections/library", "cardstore"))
    }

    private fun onNewInClicked(v: View) {
        BrowserLauncher(requireContext()).openUrl(
            viewModel.buildStoreUrl("https://shop.example/collections/library?flag=new+to+shop", "new_in"))
    }

    private fun onBestSellingClicked(v: View) {
        BrowserLauncher(requireContext()).openUrl(
            viewModel.buildStoreUrl("https://shop.example/collections/library?flag=best+selling", "best_selling"))
    }

    private fun onMyoClicked(v: View) {
        BrowserLauncher(requireContext()).openUrl(
            viewModel.buildStoreUrl("https://shop.example/collections/library?content-type=make+your+own", "MYO"))
    }

    private fun onYotoClubClicked(v: View) {
        BrowserLauncher(requireContext()).openUrl(
            viewModel.buildStoreUrl("https://shop.example/club", "yoto-club"))
    }

    private fun onYotoSpaceClicked(v: View) {
        // Unlike the other handlers, this one passes no tag text to buildStoreUrl.
        BrowserLauncher(requireContext()).openUrl(
            viewModel.buildStoreUrl("https://space.example", ""))
    }
}
