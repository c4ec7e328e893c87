/*
 * Builds a player's settings page whose content appears only after the player's config arrives. It
 * reads the player's arguments into the child status and day/night cards. The view model's network
 * status and config events decide which of the loading container, settings scroll view and error
 * views is visible. Pending config changes are sent through updateConfig, reported with custom
 * top-of-screen toasts, then followed by a fresh getConfig; an Empty event opens the Wi-Fi dialog.
 * The navigator is resolved in onResume, so the unpair and Wi-Fi retry paths that call it depend
 * on the fragment having resumed.
 */
package com.torvovik.yoto.playersettings

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import ui.binding.PageBinding
import com.torvovik.yoto.playersettings.card_daynight.DayNightFragment
import com.torvovik.yoto.playersettings.card_status.PlayerConfigStatusFragment
import app.library.model.HardwareVersion
import navigation.ViewUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.ColorIds
import app.player.ActivePlayer
import res.DrawableIds
import res.LayoutIds
import res.StringIds
import res.ViewIds
import app.ui.dialogs.AlertDialogs
import app.ui.dialogs.PlayerListener
import app.unpair.UnpairDialogFragment
import app.wifi.WifiDialogFragment
import app.wifi.WifiDialogListener

class PlayerSettingsFragment : Fragment() {
    private val viewModel by viewModel<PlayerSettingsViewModel>()

    /**
     * Assigned in onCreateView; every observer and click handler below reads it, so none of them
     * may run before inflation.
     */
    private lateinit var binding: PageBinding
    /**
     * Fetched from Koin on each onResume; navigateAfterUnpair and the Wi-Fi retry call it and need
     * a prior onResume.
     */
    private lateinit var navigator: PlayerListener
    /**
     * Holds the "url" argument, or null when the argument is absent.
     */
    private var url: String? = null
    /**
     * Starts as an empty Toast from onViewCreated, so the first showSuccessToast call has
     * something to cancel.
     */
    private lateinit var successToast: Toast

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without a parent; the fragment attaches the returned root itself.
        binding = PageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page also asks the view model for the config, in the same way onResume does.
        viewModel.getConfig()
    }

    override fun onResume() {
        super.onResume()
        // Invisible rather than gone, so the page keeps its layout while hidden; ConfigUpdated
        // later reveals it because it checks for anything other than VISIBLE.
        ViewUtils.makeInvisible(binding.scrollView)

        // show the spinner while connecting
        viewModel.networkStatus.observe(viewLifecycleOwner) { t ->
            if (t.isConnected) {
                // Only a connected status shows the spinner; the disconnected case is left to the
                // observer in onViewCreated.
                ViewUtils.show(binding.loadContainer)
            }
        }

        navigator = get<PlayerListener>()

        navigator.onResume()
        // getConfig runs first, then refreshConfig with a callback that does nothing.
        viewModel.getConfig()
        viewModel.refreshConfig {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        successToast = Toast(requireContext())
        // The day and night cards are set to their modes before readArguments decides which of
        // their sections to hide.
        refreshDayNightModes()
        readArguments()

        // toggle the router hint depending on the connection state
        viewModel.networkStatus.observe(viewLifecycleOwner) { t ->

            if (t.isConnected) {
                ViewUtils.hide(binding.errorIcon)
                ViewUtils.hide(binding.errorText)
            } else {
                // Losing the connection sets the settings to gone and shows the error icon and
                // text instead.
                ViewUtils.hide(binding.scrollView)
                ViewUtils.show(binding.errorIcon)
                ViewUtils.show(binding.errorText)

            }
        }

        binding.headerInclude.toolbar.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            DrawableIds.navigation_back, null
        )

        binding.headerInclude.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // load the cms card lists if none are loaded yet
        val cmsList = viewModel.cmsService.cardLists.value
        // The view model loads card lists only when it has none cached; any non-empty list is
        // reused.
        if (cmsList == null || cmsList.isEmpty()) {
            viewModel.loadCmsCardLists()
        }

        //respond to config events
        viewModel.configEvents.observe(viewLifecycleOwner, { event ->

            when (event) {

                is PlayerSettingsEvent.ConfigPending -> {

                    // The pending config is converted to a status response before sending; the
                    // callback reports only success or failure.
                    viewModel.updateConfig(event.config.toStatusResponse()) { success, message ->

                        if (!isAdded) return@updateConfig

                        if (success) {
                            // toast saved message
                            showSuccessToast(requireContext().getString(StringIds.playersettings_updated))
                            // Tracking and reload happen only after a successful save, so a failed
                            // save leaves the current config on screen.
                            viewModel.trackSettingsSaved()

                            // The reload brings the page up to date with the config the player now
                            // holds.
                            viewModel.getConfig()
                        } else {
                            showErrorToast(requireContext().getString(StringIds.connection_error_toast))

                        }

                    }

                }

                is PlayerSettingsEvent.ConfigPlayerNamePending -> {

                    // This check runs before the update starts; the callback below checks again
                    // before calling requireContext.
                    if (!isAdded) return@observe
                    viewModel.updateConfig(event.config.toStatusResponse()) { success, message ->
                        if (!isAdded) return@updateConfig
                        // The success flag is compared to true, so any other value takes the error
                        // branch.
                        if (success == true) {

                            showSuccessToast(requireContext().getString(StringIds.player_name_updated))

                            viewModel.getConfig()


                        } else {
                            showErrorToast(requireContext().getString(StringIds.player_name_error))

                        }

                    }

                }

                is PlayerSettingsEvent.Loading -> {

                    // A Loading event starts a refresh; its result comes back as a later event.
                    viewModel.refreshConfig {}

                }

                is PlayerSettingsEvent.ConfigUpdated -> {

                    ViewUtils.hide(binding.loadContainer)

                    // The fade happens only when the container is not visible, either gone from the
                    // not-connecting branch of the status observer or invisible from onResume.
                    if (binding.scrollView.visibility != View.VISIBLE) {
                        ViewUtils.show(binding.scrollView)

                        // On API 29 and below, the page appears at whatever alpha it already has,
                        // with no fade.
                        if (!isBelowApi30()) {
                            //animate fade in of player settings
                            try {
                                // Set the content view to 0% opacity to fade it in
                                binding.scrollView.alpha = 0f
                                // Animate the content view to 100% opacity.
                                binding.scrollView.animate()
                                    ?.alpha(1f)
                                    ?.setDuration(700)
                                    ?.start()

                            } catch (e: Exception) {
                                viewModel.logError(e)
                                viewModel.logInfo("Unable to animate fade in")
                                // If the animation setup throws, full opacity is restored so the
                                // page does not stay transparent.
                                binding.scrollView.alpha = 1f
                            }
                        }
                    }

                }

                is PlayerSettingsEvent.Empty -> {
                    // An Empty event is the only place the Wi-Fi dialog opens from.
                    showWifiDialog()
                }

                is PlayerSettingsEvent.Done -> {}

            }

        })

        // change status color
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), ColorIds.status_bar)

        // Despite the button's name, this opens the unpair confirmation.
        binding.reloadButton.setOnClickListener {
            showUnpairDialog()
        }


    }


    private fun isBelowApi30(): Boolean {
        // Q is API 29, so this is true for API 29 and every earlier level.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
    }


    /**
     * Failure callback for unpairing: hides the spinner that showUnpairDialog showed and reports
     * the error.
     */
    private fun showLoadError() {
        ViewUtils.hide(binding.loadContainer)
        val message = requireContext().getString(StringIds.player_error_message)
        showErrorToast(message)
    }

    private fun hideProgressBar() {
        ViewUtils.hide(binding.loadContainer)

    }

    /**
     * Success callback for unpairing: hides the spinner and hands control to the navigator.
     */
    private fun navigateAfterUnpair() {
        ViewUtils.hide(binding.loadContainer)
        navigator.onCollapse()

    }



    private fun readArguments() {

        url = arguments?.getString("url")
        // A missing "deviceId" falls back to "DefaultPlayer", and that value is stored through
        // ActivePlayer.setDeviceType.
        val deviceId = arguments?.getString("deviceId") ?: "DefaultPlayer"
        ActivePlayer.setDeviceType(deviceId)
        // The nullable cast gives null when "playerType" is absent; that null then reaches the
        // status card.
        val deviceType = arguments?.getSerializable("playerType") as HardwareVersion?

        (childFragmentManager.findFragmentByTag("status") as PlayerConfigStatusFragment?)?.let {

            it.setDeviceType(deviceType)

        }

        (childFragmentManager.findFragmentByTag("day_mode") as DayNightFragment?)?.let {
            // Only Mini hides the sections; null or any other hardware version keeps them shown.
            it.setSectionsHidden(deviceType == HardwareVersion.Mini)
        }

        (childFragmentManager.findFragmentByTag("night_mode") as DayNightFragment?)?.let {

            it.setSectionsHidden(deviceType == HardwareVersion.Mini)
        }


    }

    /**
     * Each card is looked up by tag, and a tag with no fragment is simply skipped.
     */
    private fun refreshDayNightModes() {


        (childFragmentManager.findFragmentByTag("day_mode") as DayNightFragment?)?.let {

            it.showDayMode()
        }

        (childFragmentManager.findFragmentByTag("night_mode") as DayNightFragment?)?.let {
            it.showNightMode()
        }


    }

    private fun showErrorToast(message: String) {
        val layoutInflater = LayoutInflater.from(requireContext())
        val layout = layoutInflater.inflate(LayoutIds.toast_error, null)
        // The non-null cast throws if the inflated layout lacks the text view.
        val textView = layout?.findViewById<TextView>(ViewIds.toast_error_text) as TextView
        textView.text = message

        // Error toasts are never cancelled, so repeated errors queue up, unlike success toasts.
        val toast = Toast(requireContext()).apply {
            duration = Toast.LENGTH_LONG
            // TOP and FILL_HORIZONTAL are separate gravity bits, so adding them places the toast
            // at the top, stretched across the width.
            setGravity(Gravity.TOP + Gravity.FILL_HORIZONTAL, 0, 0)
            view = layout
        }
        toast.show()

    }

    private fun showUnpairDialog() {
        UnpairDialogFragment {
            // The spinner is shown before unpairing starts; both the success and the failure
            // callbacks hide it again.
            ViewUtils.show(binding.loadContainer)
            viewModel.unpairPlayer({ navigateAfterUnpair() }, { showLoadError() })

        }.show(childFragmentManager, "unpair_player_dialog")
    }

    private fun showSuccessToast(message: String) {
        val layoutInflater = LayoutInflater.from(requireContext())
        val layout = layoutInflater.inflate(LayoutIds.toast_success, null)
        val textView = layout?.findViewById<TextView>(ViewIds.toast_success_text) as TextView
        textView.text = message

        // replace any success toast still showing
        successToast.cancel()
        successToast = Toast(requireContext()).apply {
            duration = Toast.LENGTH_LONG
            setGravity(Gravity.TOP + Gravity.FILL_HORIZONTAL, 0, 0)
            view = layout
        }
        successToast.show()


    }

    private fun showWifiDialog() {

        val settingsEnabled = viewModel.settingsEnabled

        // The device type passed to the dialog is the value readArguments stored in ActivePlayer.
        WifiDialogFragment(ActivePlayer.getDeviceType(), settingsEnabled, object : WifiDialogListener {

            override fun onCancel() {
                val titleString = StringIds.forget_wifi_title
                // The three paragraphs are joined with blank lines into one dialog message.
                val message =
                    getString(StringIds.cancel_paragraph_one) + "\n\n" + getString(StringIds.cancel_paragraph_two) + "\n\n" + getString(
                        StringIds.cancel_paragraph_three
                    )
                AlertDialogs(requireContext())
                    .showTextTwoButtonDialog(
                        titleString, message,
                        StringIds.forget_wifi_confirm
                        , StringIds.forget_wifi_cancel
                    )
                {
                    // start spinner
                    ViewUtils.show(binding.loadContainer)
                    // Confirming forgets all networks; the spinner shown just before stays visible
                    // until the view model calls back.
                    viewModel.forgetAllNetworks {
                        //hide the spinner
                        hideProgressBar()

                    }

                }

            }

            override fun onSkip() {

                // Skipping only asks for a refresh, and the callback does nothing.
                viewModel.refreshConfig {
                }

            }

            override fun onRetry() {

                // The non-null cast needs the "playerType" argument to be present; otherwise it
                // throws, unlike the nullable cast in readArguments.
                val deviceType = arguments?.getSerializable("playerType") as HardwareVersion
                navigator.onTrackSelected(deviceType)

            }

        })
            .show(childFragmentManager, "wifi_dialog")
    }


}
