/*
 * Builds the landing screen from ActivityBinding, tints six of its buttons, and sends each button
 * click to a navigation destination, a bottom sheet or an analytics call. Two LiveData values on
 * LandingViewModel drive the screen. signedOutState switches the welcome views and, when it is not
 * true, opens a terms dialog whose button calls setLandingSeen. signedInState moves to the home
 * destination once it becomes true. The binding is set in onCreateView and read by onViewCreated
 * and the helpers, so that order is required. Navigation errors inside the try blocks go to the
 * view model's logger instead of propagating.
 */
package com.torvovik.yoto.landing

import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.landing.LandingViewModel
import app.R
import app.landing.StringIds
import app.library.CloseSheetDialog
import app.library.model.AuthEvent
import app.library.model.CardCategory
import app.library.model.ScreenRoute
import app.ui.dialogs.AlertDialogs
import app.ui.dialogs.BrowserLauncher
import app.ui.dialogs.PlayerListener
import app.ui.dialogs.Throttle
import navigation.ViewUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.binding3.ActivityBinding

/**
 * Landing screen with shortcuts to player setup, the audio categories and login.
 */
class LandingFragment : Fragment() {

    /**
     * Resolved lazily through Koin's viewModel delegate; it supplies the state LiveData, logger,
     * tag, analytics and trackScreen used below.
     */
    private val viewModel: LandingViewModel by viewModel()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBinding
    /**
     * Set from Koin only in onStart, so it stays unset until the fragment first starts.
     */
    private lateinit var navigator: PlayerListener

    // ------------------------------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityBinding.inflate(inflater, container, false)
        // Lets binding expressions in the layout follow the view lifecycle rather than the
        // fragment's own.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Fetched again on every start, and then onStop and onResume are called on it, in that
        // order, each time.
        navigator = get()
        navigator.onStop()
        navigator.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listeners are attached; it casts each button background, so a layout
        // change there fails here first.
        tintButtons()
        // The callback ignores the emitted value and re-reads signedOutState. LiveData delivers
        // the latest value once the view lifecycle is active.
        viewModel.signedOutState.observe(viewLifecycleOwner) { updateViewVisibility() }

        binding.playCardButton.setOnClickListener { onScanCardClick(it) }
        binding.freeAudioButton.setOnClickListener { onPodcastsClick(it) }
        binding.sleepSoundsButton.setOnClickListener { onSleepSoundsClick(it) }
        binding.setUpPlayerButton.setOnClickListener { onWifiSetupClick(it) }
        binding.joinFamilyButton.setOnClickListener { onPairingClick(it) }
        binding.recordAudioButton.setOnClickListener { onVoiceClick(it) }
        binding.loginButton.setOnClickListener { onLoginClick(it) }
        binding.lookAroundButton.setOnClickListener { onLookAroundClick(it) }

        // Leave the landing screen once the user is signed in.
        viewModel.signedInState.observe(viewLifecycleOwner) {
            // Any value other than true, including null, leaves the user on this screen.
            if (viewModel.signedInState.value == true) {
                try {
                    ViewUtils.navigateSafely(NavHostFragment.findNavController(this), R.id.homeDestination, null)
                } catch (e: Exception) {
                    // A navigation failure is only logged, so the landing screen stays visible.
                    viewModel.logger.logException(viewModel.tag, e)
                }
            }
        }

        // Tint the OS status and navigation bars.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.landingBackground)
        requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.landingBackground)
    }

    // ------------------------------------------------------------------------------------------
    // Visibility / terms
    // ------------------------------------------------------------------------------------------
    private fun updateViewVisibility() {
        // Null counts as signed in here, so a null state takes the else branch and shows the terms
        // dialog.
        val signedOut = viewModel.signedOutState.value == true
        if (signedOut) {
            ViewUtils.show(binding.welcomeSubtitle)
            ViewUtils.show(binding.lookAroundButton)
            ViewUtils.show(binding.loginButton)
            ViewUtils.show(binding.landingScreenOptions)
        } else {
            ViewUtils.makeInvisible(binding.welcomeSubtitle)
            ViewUtils.makeInvisible(binding.lookAroundButton)
            ViewUtils.makeInvisible(binding.loginButton)
            ViewUtils.makeInvisible(binding.landingScreenOptions)
            // Show the terms dialog; its button marks the landing as seen.
            AlertDialogs(requireContext()).showSpannableSingleButtonDialog(
                buildTermsText(),
                StringIds.titleId,
                false,
            ) {
                // Called from the dialog's button callback, so the landing is marked seen only
                // after the user presses that button.
                viewModel.setLandingSeen()
            }
        }
    }

    /**
     * Turns the terms string resource into a [SpannableString] whose annotated
     * parts open the terms and privacy pages.
     */
    private fun buildTermsText(): SpannableString {
        // Starts as a plain SpannedString, which carries no annotation spans. getText replaces it
        // when the resource is styled. If the cast fails, for example when getText returns a plain
        // String, the plain copy is kept and no links are added.
        var translated = SpannedString(getString(StringIds.subtitleId))
        try {
            translated = getText(StringIds.subtitleId) as SpannedString
        } catch (e: Exception) {
            viewModel.logger.logException(viewModel.tag, e)
        }
        // Collects the annotation spans from the resource text; an empty array leaves the text
        // without links.
        val annotations = translated.getSpans(0, translated.length, Annotation::class.java)
        // The copy keeps the same character positions, so offsets read from translated line up
        // with spannable.
        val spannable = SpannableString(translated)

        // Opens the terms page. When drawn, the linked text is bold and has no underline.
        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserLauncher(requireContext())
                    .openUrl("https://vendor.example/pages/terms-conditions")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // super sets the link colour and underline first; bold is then layered on the
                // paint's existing typeface, and the underline is turned off.
                ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
                ds.isUnderlineText = false
            }
        }
        // Same drawing as termsClick, but it opens the privacy page.
        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserLauncher(requireContext())
                    .openUrl("https://vendor.example/legal/privacy-policy")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
                ds.isUnderlineText = false
            }
        }

        // Annotation values that match neither key are ignored. If a key appears twice, the same
        // span object is set again, which moves it to the last range. EXCLUSIVE_INCLUSIVE makes
        // text inserted at a run's end join the link.
        for (ann in annotations) {
            when (ann.value) {
                "terms_and_conditions" -> spannable.setSpan(
                    termsClick,
                    translated.getSpanStart(ann),
                    translated.getSpanEnd(ann),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                )
                "privacy_policy" -> spannable.setSpan(
                    privacyClick,
                    translated.getSpanStart(ann),
                    translated.getSpanEnd(ann),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
                )
            }
        }
        return spannable
    }

    private fun tintButtons() {
        tintButtonLayers(binding.playCardButton, R.color.playCardTint)
        tintButtonLayers(binding.freeAudioButton, R.color.freeAudioTint)
        tintButtonLayers(binding.sleepSoundsButton, R.color.sleepSoundsTint)
        tintButtonLayers(binding.setUpPlayerButton, R.color.setUpPlayerTint)
        tintButtonLayers(binding.joinFamilyButton, R.color.joinFamilyTint)
        tintButtonLayers(binding.recordAudioButton, R.color.recordAudioTint)
    }

    private fun tintButtonLayers(view: View, color: Int) {
        // Hard cast: a background that is not a LayerDrawable throws ClassCastException, and a
        // missing layer id returns null and fails on setTint.
        val layer = view.background as LayerDrawable
        // Both layers get the same colour, resolved against the current context's theme.
        layer.findDrawableByLayerId(R.id.backgroundLayer).setTint(ContextCompat.getColor(requireContext(), color))
        layer.findDrawableByLayerId(R.id.foregroundLayer).setTint(ContextCompat.getColor(requireContext(), color))
    }

    // ------------------------------------------------------------------------------------------
    // Click handlers
    // ------------------------------------------------------------------------------------------
    private fun onScanCardClick(view: View) {
        // Shown on the activity's fragment manager under this tag, not on this fragment's child
        // manager.
        CloseSheetDialog().show(requireActivity().supportFragmentManager, "ScanCardBottomSheetDialog")
    }

    private fun onPodcastsClick(view: View) {
        // tabsNavigate catches navigation errors, so trackScreen still runs after a failed
        // navigation.
        tabsNavigate(CardCategory.podcasts)
        viewModel.trackScreen("Podcasts")
    }

    private fun onSleepSoundsClick(view: View) {
        tabsNavigate(CardCategory.sleep)
        viewModel.trackScreen("SleepSounds")
    }

    private fun onWifiSetupClick(view: View) {
        // Wifi setup and pairing share one destination and differ only in the joiningFamilyAccount
        // flag.
        navigateToPlayerSetup(joiningFamilyAccount = false)
        viewModel.trackScreen("WifiSetup")
    }

    private fun onPairingClick(view: View) {
        navigateToPlayerSetup(joiningFamilyAccount = true)
        viewModel.trackScreen("Pairing")
    }

    private fun onVoiceClick(view: View) {
        tabsNavigate(CardCategory.created)
        viewModel.trackScreen("Voice")
    }

    private fun onLoginClick(view: View) {
        // Runs through Throttle.runThrottled with 600 ms. Unlike the other navigations, this one
        // has no try, so an error here is not logged.
        Throttle.runThrottled(600L) {
            val bundle = Bundle()
            // Key and value are both the enums' toString strings, so the receiver must read the
            // key as that same string.
            bundle.putString(AuthEvent.NavigationScreen.toString(), ScreenRoute.Landing.toString())
            ViewUtils.navigateSafely(NavHostFragment.findNavController(this), R.id.mainDestination, bundle)
        }
    }

    private fun onLookAroundClick(view: View) {
        tabsNavigate(CardCategory.discover)
        viewModel.trackScreen("Discover")
    }

    private fun tabsNavigate(category: CardCategory) {
        // The target reads the category's getKey string under the "tabId" key.
        val bundle = Bundle().apply { putString("tabId", category.getKey()) }
        try {
            ViewUtils.navigateSafely(NavHostFragment.findNavController(this), R.id.tabsDestination, bundle)
        } catch (e: Exception) {
            viewModel.logger.logException(viewModel.tag, e)
        }
    }

    private fun navigateToPlayerSetup(joiningFamilyAccount: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("joiningFamilyAccount", joiningFamilyAccount)
        }
        try {
            // The event is logged before navigating, so it is recorded even when navigation then
            // throws.
            viewModel.analytics.logEvent("PlayerSetupStart", listOf("screen" to "Landing"))
            ViewUtils.navigateSafely(NavHostFragment.findNavController(this), R.id.playerSetupDestination, bundle)
        } catch (e: Exception) {
            viewModel.logger.logException(viewModel.tag, e)
        }
    }
}
