/*
 * Shows the marketing subscription screen, where the user switches email and notification
 * preferences on or off and is then routed onward based on a stored screen name. onViewCreated
 * copies the navigation arguments into the view model, starts loading preferences, and observes
 * the view model's LiveData so its state decides which panel, toolbar, switch state and buttons
 * appear. Switch changes and button clicks feed back into the view model. Navigation goes through
 * the injected AppNavigator or the NavController. The binding exists only between onCreateView and
 * onDestroyView, so every access uses a null-safe call.
 */
package com.torvovik.yoto.v2link.marketing

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import callbacks.UserDetailsCallback

import com.torvovik.yoto.datamodels.UserDetails

import common.AppNavigator
import common.DialogHelper

import constants.NavigationExtra
import constants.ScreenName

import core.AppColors
import core.AppDrawables
import core.AppStrings
import core.NavDestinations
import core.PlaylogPreferencesView

import databinding.FragmentV2SubscribeToNewsBinding

import extensions.hide
import extensions.show

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import setup.SetupDestinations

import theme.AppTheme

import viewmodel.SubscribeToNewsViewModel

class V2SubscribeToNewsFragment : Fragment() {

    /**
     * Resolved from Koin in onViewCreated and again in handleNavigationScreen, so it is set before
     * any click or observer reaches a navigation call.
     */
    private lateinit var navigator: AppNavigator
    private val viewModel: SubscribeToNewsViewModel by viewModel()
    /**
     * Non-null only while the view exists; cleared in onDestroyView so the fragment does not hold
     * the destroyed view hierarchy.
     */
    private var binding: FragmentV2SubscribeToNewsBinding? = null

    // Check whether the back stack entry's destination is the Subscribe To News destination
    private fun isOnSubscribeDestination(): Boolean {
        val navController = findNavController()
        // If any lookup in this chain yields null the comparison is false, and onViewCreated then
        // falls back to the playlog preferences.
        return navController.J()?.destination?.id == NavDestinations.subscribeToNews
    }

    /**
     * Routes by comparing the stored name with each ScreenName entry's toString(). For example a
     * stored Voice value calls navigateToVoice, Pairing or Menu go through
     * popToRelevantDestination, and None, Landing or any unrecognised string go to the landing
     * screen.
     */
    private fun handleNavigationScreen() {
        navigator = get()

        // Navigate according to the stored navigation screen
        val navigationScreen = viewModel.navigationScreen()

        when {
            navigationScreen == ScreenName.None.toString() -> navigator.navigateToLanding()
            navigationScreen == ScreenName.Landing.toString() -> navigator.navigateToLanding()
            navigationScreen == ScreenName.V1Setup.toString() -> popToRelevantDestination()
            navigationScreen == ScreenName.Pairing.toString() -> popToRelevantDestination()
            navigationScreen == ScreenName.Troubleshoot.toString() -> popToRelevantDestination()
            navigationScreen == ScreenName.Sharing.toString() -> popToRelevantDestination()
            navigationScreen == ScreenName.CardDetails.toString() -> popToRelevantDestination()
            navigationScreen == ScreenName.Player.toString() -> popToRelevantDestination()
            navigationScreen == ScreenName.Players.toString() -> navigator.navigateToPlayers()
            navigationScreen == ScreenName.Voice.toString() -> navigator.navigateToVoice()
            navigationScreen == ScreenName.NetworkTest.toString() -> popToRelevantDestination()
            navigationScreen == ScreenName.Menu.toString() -> popToRelevantDestination()
            navigationScreen == ScreenName.ShareSheet.toString() -> navigator.navigateToShareSheet()
            else -> navigator.navigateToLanding()
        }
    }

    /**
     * Opens the system notification settings page for this app's package; requireContext() throws
     * if the fragment is detached, and the only caller here is the settings button of the dialog
     * below.
     */
    private fun openAppNotificationSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        }
        requireContext().startActivity(intent)
    }

    /**
     * Asks the view model whether moving the switch to isChecked is blocked by a denied
     * permission. If so, it forces the stored value and the switch off and offers a shortcut to
     * settings; otherwise it stores the new value.
     */
    private fun onNotificationSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val permissionDenied = viewModel.isNotificationPermissionDenied(isChecked)

        // Check if permission was denied
        if (permissionDenied) {
            // Turn off the toggle
            viewModel.setNotificationsEnabled(false)
            // If the switch was on, changing isChecked from code fires this same listener again
            // with false, so the view model is consulted once more for the off state.
            binding?.notificationsSwitch?.isChecked = false

            // Permission was denied, show error dialog
            DialogHelper(requireContext()).showConfirmDialog(
                AppStrings.vortex_marketing_disabled_notifications_toggle_error_alert_title,
                AppStrings.vortex_marketing_disabled_notifications_toggle_error_alert_description,
                AppStrings.button_goto_settings,
                AppStrings.button_cancel,
                {
                    openAppNotificationSettings()
                },
                {}
            )
        } else {
            // Update the view model (permission was not denied)
            viewModel.setNotificationsEnabled(isChecked)
        }
    }

    /**
     * Close-button handler; the view argument is unused and the route depends only on the stored
     * navigation screen.
     */
    private fun onNavigateClicked(view: View) {
        handleNavigationScreen()
    }

    private fun onBackClicked(view: View) {
        findNavController().c0()
    }

    /**
     * This handler does not navigate itself; the observers in onViewCreated react if the view
     * model later signals navigateToNextScreen or navigateToCardsFeed.
     */
    private fun onDismissClicked(view: View) {
        viewModel.savePreferences()
    }

    /**
     * Does the same as the dismiss handler.
     */
    private fun onContinueClicked(view: View) {
        viewModel.savePreferences()
    }

    /**
     * Logged-in users continue to the stored navigation screen; everyone else goes to the cards
     * feed destination, the same split the navigateToCardsFeed observer makes.
     */
    private fun onActionButtonClicked(view: View) {
        if (viewModel.isLoggedIn()) {
            handleNavigationScreen()
        } else {
            findNavController().navigate(NavDestinations.cardsFeed)
        }
    }

    private fun onEmailToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.setEmailEnabled(isChecked)
    }

    /**
     * Loops until the current destination is none of the three link-setup screens or marketing
     * preferences; a null current destination also ends the loop, because its id is null and
     * matches none of them.
     */
    private fun popToRelevantDestination() {
        val navController = findNavController()

        // Pop while the current destination is one of these screens
        while (navController.currentDestination?.id == SetupDestinations.linkIntro || navController.currentDestination
                ?.id == SetupDestinations.linkProgress || navController.currentDestination?.id == SetupDestinations.linkResult || navController.currentDestination
                ?.id == NavDestinations.marketingPreferences
        ) {
            navController.c0()
        }
    }

    /**
     * Fills the Compose host with the playlog preferences UI under the app theme and forwards its
     * two actions to the view model; it is called only on the branch where subscribe options are
     * not shown.
     */
    private fun setupPlaylogPreferencesView() {
        binding?.playlogPreferencesView?.setContent {
            AppTheme {
                PlaylogPreferencesView(
                    { viewModel.onPlaylogPrimaryAction() },
                    { viewModel.onPlaylogSecondaryAction() }
                )
            }
        }
    }

    /**
     * Reveals the info text, the action button and the continue button and hides dismiss; nothing
     * here restores the earlier state when showButtons becomes false.
     */
    private fun updateButtonVisibility() {
        binding?.infoText?.show()
        binding?.actionButton?.show()
        binding?.continueButton?.show()
        binding?.dismissButton?.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentV2SubscribeToNewsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super, so any callback arriving after the view is gone meets the
        // null-safe calls and does nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the bottom navigation and toolbar before any routing is decided.
        navigator = get()
        navigator.hideBottomNavigation()
        navigator.hideToolbar()

        // Bundle.getBoolean returns false for a missing key, so this block runs whenever arguments
        // exist, hiding both toolbars and recording false when DidLogin was not passed.
        arguments?.getBoolean(NavigationExtra.DidLogin.toString())?.let {
            binding?.closeToolbar?.toolbarLayout?.hide()
            binding?.backToolbar?.toolbarLayout?.hide()
            viewModel.setDidLogin(it)

            requireActivity().window.statusBarColor = ContextCompat.getColor(
                requireContext(), AppColors.statusBarBackground
            )
        }

        // getString returns null for a missing key, so the stored screen changes only when the
        // argument is present; it must be set before the Pairing check below reads it.
        arguments?.getString(NavigationExtra.NavigationScreen.toString())?.let {
            viewModel.setNavigationScreen(it)

            requireActivity().window.statusBarColor = ContextCompat.getColor(
                requireContext(), AppColors.statusBarBackground
            )

        }

        // Coming from pairing: pop straight back
        if (viewModel.navigationScreen() == ScreenName.Pairing.toString()) {
            // Preferences are not loaded on this path, and contentLayout is never shown from here.
            popToRelevantDestination()

        } else {
            // The completion callback first reveals the content, then makes the panel choice; the
            // showSubscribeOptions observer below does the actual showing and hiding.
            viewModel.loadPreferences {
                binding?.contentLayout?.show()

                // Show the subscribe options after login or on the subscribe destination, otherwise the playlog preferences
                if (viewModel.didLogin().value == true || isOnSubscribeDestination()) {
                    viewModel.showSubscribeOptions().m(true)

                } else {
                    viewModel.showSubscribeOptions().m(false)

                    // Compose content is set only on this branch, so the playlog view stays empty
                    // when subscribe options are shown.
                    setupPlaylogPreferencesView()
                }
            }
        }

        // Registered after loading has started; LiveData hands its latest value to a newly active
        // observer, so a choice made before this line is still applied.
        viewModel.showSubscribeOptions().observe(viewLifecycleOwner, Observer {
            if (it == true) {
                binding?.playlogPreferencesView?.hide()
                binding?.scrollView?.show()

                // Only adjust the toolbars when the user is not logged in
                if (!viewModel.isLoggedIn()) {
                    binding?.closeToolbar?.toolbarLayout?.hide()
                    binding?.backToolbar?.toolbarLayout?.show()
                    binding?.backToolbar?.toolbarBackground?.setBackgroundResource(AppDrawables.subscribeToolbarBackground)

                }
            } else {
                // On this branch only the close toolbar's background changes; toolbar visibility
                // stays as set from the arguments.
                binding?.playlogPreferencesView?.show()
                binding?.scrollView?.hide()

                binding?.closeToolbar?.toolbarBackground?.setBackgroundResource(AppDrawables.playlogToolbarBackground)

            }

        })


        // Close goes through handleNavigationScreen, while back calls the NavController directly.
        binding?.closeToolbar?.closeButton?.setOnClickListener { onNavigateClicked(it) }
        binding?.backToolbar?.backButton?.setOnClickListener { onBackClicked(it) }
        binding?.dismissButton?.setOnClickListener { onDismissClicked(it) }
        binding?.continueButton?.setOnClickListener { onContinueClicked(it) }
        binding?.actionButton?.setOnClickListener { onActionButtonClicked(it) }

        // Set up listeners for toggle changes
        binding?.emailSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            onEmailToggleChanged(buttonView, isChecked)
        }
        binding?.notificationsSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            onNotificationSwitchChanged(buttonView, isChecked)
        }


        viewModel.emailEnabled().observe(viewLifecycleOwner, Observer {
            // A null value means the setting is still loading and keeps the spinner visible. A
            // loaded value drives isChecked, and a null `it` is treated as false.
            if (viewModel.emailEnabled().value == null) {
                binding?.emailLoadingGroup?.show()

            } else {
                // Setting isChecked to a value the switch does not already have fires
                // onEmailToggleChanged, which writes that value back through setEmailEnabled.
                binding?.emailSwitch?.isChecked = it ?: false

                binding?.emailLoadingGroup?.hide()
            }

        })

        viewModel.notificationsEnabled().observe(viewLifecycleOwner, Observer {
            // Same rule as the email switch: null shows the loading group, and the loaded value
            // sets isChecked.
            if (viewModel.notificationsEnabled().value == null) {
                binding?.notificationsLoadingGroup?.show()

            } else {
                // As with email, a change here runs onNotificationSwitchChanged, so a loaded true
                // value also passes through the permission check.
                binding?.notificationsSwitch?.isChecked = it ?: false

                binding?.notificationsLoadingGroup?.hide()
            }
        })

        // Fetches only while the flag is true; the reply goes straight back to the view model, and
        // nothing on this screen reads it directly.
        viewModel.shouldFetchUserDetails().observe(viewLifecycleOwner, Observer {
            if (viewModel.shouldFetchUserDetails().value == true) {
                viewModel.fetchUserDetails(object : UserDetailsCallback {
                    override fun onUserDetailsReceived(details: UserDetails) {
                        viewModel.updateUserDetails(details)
                    }
                })
            }
        })

        // Monitor navigation to cards feed for login flow
        viewModel.navigateToCardsFeed().observe(viewLifecycleOwner, Observer {
            // Same routing as onActionButtonClicked, but started by the view model instead of a
            // tap.
            if (viewModel.navigateToCardsFeed().value == true) {
                if (viewModel.isLoggedIn()) {
                    handleNavigationScreen()
                } else {
                    findNavController().navigate(NavDestinations.cardsFeed)
                }
            }
        })

        // Navigate on when requested
        viewModel.navigateToNextScreen().observe(viewLifecycleOwner, Observer {
            if (viewModel.navigateToNextScreen().value == true) {
                handleNavigationScreen()
            }
        })

        // Show the buttons when requested
        viewModel.showButtons().observe(viewLifecycleOwner, Observer {
            if (viewModel.showButtons().value == true) {
                updateButtonVisibility()
            }
        })

        // LinkMovementMethod makes link spans in the text respond to taps; without it the links
        // render but do nothing.
        binding?.linkText?.let { textView ->
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
