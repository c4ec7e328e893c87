/*
 * Walks the user through joining a device's open Wi-Fi hotspot, then opens the code-entry screen
 * once the phone holds one fixed address on that network. The secondary button calls
 * connectToHotspot: on Android Q and later it requests a Wi-Fi network by SSID with a callback,
 * and on older releases it adds and enables a WifiConfiguration. Both paths bind the process to
 * Wi-Fi and end in checkHotspotConnection. That check waits, reads the Wi-Fi address, and either
 * navigates on with the shared extras bundle or sets showError, whose observer shows a toast.
 * onResume and onPause rebind the process whenever the fragment's visibility changes.
 */
package com.torvovik.yoto.v2setup

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ToolbarBinding
import app.pairing.AppIds
import app.pairing.DrawableIds
import app.pairing.LayoutIds
import app.pairing.NetworkCallbackHolder
import app.pairing.NetworkIdHolder
import app.pairing.PrepareDeviceViewModel
import app.pairing.StringIds
import app.pairing.WifiEnableDialog
import app.ui.dialogs.PlayerListener
import androidx.navigation.fragment.findNavController
import navigation.ViewUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class V2PrepareDeviceFragment : Fragment() {

    /**
     * Resolved lazily through Koin. It holds the pinLength, showError and canSubmit LiveData that
     * this fragment writes and observes.
     */
    private val viewModel by viewModel<PrepareDeviceViewModel>()

    /**
     * Assigned in onCreateView. The delayed tasks check view for null before touching it, because
     * reading the binding after the view is gone is unreliable.
     */
    private lateinit var binding: ToolbarBinding

    /**
     * Assigned only when the close button is tapped, resolved from Koin on each tap.
     */
    private lateinit var navigator: PlayerListener

    /**
     * A single Bundle is reused for every navigation, so flags written earlier ("addNetwork",
     * "popCodeIncorrect") travel with every later navigation too.
     */
    private val extras = Bundle()
    /**
     * Set to true when a check starts and cleared when the delayed task resolves. While it is
     * true, further calls to checkHotspotConnection return at once.
     */
    private var connecting = false


    @SuppressLint("UseRequireInsteadOfGet")
    private fun checkHotspotConnection() {
       viewModel.logDebug ("Checking connected to hotspot")
        if (connecting) {
            viewModel.logDebug ("Checking connected to hotspot returning")
            return
        } else {
            connecting = true
        }

        // The body runs 3000 ms after the call; any call made inside that window is dropped by the
        // connecting guard above.
        val handler = Handler()
        handler.postDelayed({
            // If the view was destroyed during the delay, the flag is cleared so a later onResume
            // can start a fresh check.
            if (view == null) {
                connecting = false
                return@postDelayed
            }
            // Re-enables the button that onAvailable or the pre-Q branch disabled when connecting
            // began.
            requireActivity().runOnUiThread {
                binding.secondaryButton.isEnabled = true
            }
            val manager = activity?.applicationContext
                ?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            if (manager != null) {
                // formatIpAddress turns the int from connectionInfo into dotted text, and the next
                // line needs an exact string match against that single address.
                val ipAddress = Formatter.formatIpAddress(manager.connectionInfo.ipAddress)
                if (ipAddress == "192.168.4.2") {
                  viewModel.logDebug("Hotspot connected")
                   viewModel.trackEvent("CheckSession", listOf("Session" to "Established"))
                    requireActivity().runOnUiThread {
                        // pinLength is set to 8 on both outcomes, undoing the 0 the pre-Q branch
                        // writes while connecting.
                        viewModel.pinLength.value = 8
                        try {
                            // A navigation failure is only logged, and connecting is still cleared
                            // afterwards.
                            ViewUtils.navigateSafely(findNavController(), AppIds.V2_ENTER_CODE, extras)
                        }
                        catch (e: Exception) {
                            viewModel.logException(e)
                        }

                        connecting = false

                    }
                } else {
                    viewModel.logDebug("Hotspot not connected")
                     viewModel.trackEvent("CheckSession", listOf("Session" to "Failed"))
                    requireActivity().runOnUiThread {
                        viewModel.pinLength.value = 8
                        // Setting showError to true fires the showError observer, which calls
                        // onConnectFailed and shows the failure toast.
                        viewModel.showError.value = true
                        connecting = false
                    }
                }
            } else {
                viewModel.logDebug("Wifimanager is null")
            }

        }, 3000)

    }

    /**
     * Walks every network and, for each one whose type is Wi-Fi, clears the binding and binds to
     * that network. With several Wi-Fi networks, the last one in allNetworks stays bound. Any
     * exception, including requireActivity failing after detach, is logged and not rethrown.
     */
    private fun bindProcessToWifiNetwork() {
       viewModel.logDebug ("Force bind to network")
        try {
            val connectivityManager = requireActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            connectivityManager.allNetworks.forEach { network ->
                val networkInfo = connectivityManager.getNetworkInfo(network)
                if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {

                    // Unbind any application to Wifi network
                    connectivityManager.bindProcessToNetwork(null)

                    // Bind process to our Wifi network
                    connectivityManager.bindProcessToNetwork(network)
                }
            }
        }
        catch (e: Exception) {
            viewModel.logException(e)
        }
    }

    /**
     * Close-button handler: it releases the network callback and unbinds the process before
     * handing control to the resolved PlayerListener through onPlay.
     */
    private fun onConnectClicked(view: View) {

        viewModel.networkService.releaseNetworkCallback()
        viewModel.networkService.unbindProcessFromNetwork()

        navigator = get()
        navigator.onPlay()
    }

    /**
     * rootView is the fragment's view; the Q+ callback uses it only as a null guard before
     * starting the check.
     */
    private fun connectToHotspot(rootView: View?, view: View) {

        // Connect to the hotspot
       viewModel.logDebug ("Connecting to hotspot from within the app")
        // Legacy WifiConfiguration expects the SSID wrapped in double quotes, e.g. storedCode
        // "ABC123" gives "\"Yoto_ABC\"". A storedCode shorter than three characters is used
        // whole.
        val ssid = java.lang.String.format(
            "\"Yoto_%s\"",
            viewModel.getStoredCode().take(3)
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val context = requireContext().applicationContext
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

            // Check wifi is enabled and ask the user to enable it if not
            val wifiEnabled = wifiManager.isWifiEnabled
            // The dialog is only shown; the network request below still goes ahead whether or not
            // Wi-Fi gets enabled.
            if (!wifiEnabled) {
                viewModel.logDebug ("Wifi is not enabled")
                WifiEnableDialog().show(childFragmentManager, "enable_wifi_dialog")
            }

            val connectivityManager = requireActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager


            // Drops the INTERNET capability so that a hotspot without internet access can still
            // satisfy the request.
            val networkRequestBuilder = NetworkRequest.Builder()
            networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val builder = WifiNetworkSpecifier.Builder()

            // The specifier takes the bare SSID, unlike the quoted ssid value used by the legacy
            // path.
            val specifier = builder
                .setSsid("Yoto_" + viewModel.getStoredCode().take(3))
                .build()


            val networkRequest = networkRequestBuilder
                .setNetworkSpecifier(specifier)
                .build()

             // The callback is kept in NetworkCallbackHolder so it can be reached outside this
             // method; each tap replaces the previous reference.
             NetworkCallbackHolder.callback = object:   ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                  viewModel.logDebug ("Network available")

                    // onAvailable does not run on the main thread, so the button change is posted
                    // to main. The binding and the address check then proceed from here.
                    if (rootView != null) {
                        ViewUtils.postToMain {
                            binding.secondaryButton.isEnabled = false
                        }
                        bindProcessToWifiNetwork()
                        checkHotspotConnection()
                    }
                }

                override fun onUnavailable() {
                    viewModel.logDebug ("Network unavailable")
                }

            }

            val callback = NetworkCallbackHolder.callback as ConnectivityManager.NetworkCallback
            connectivityManager.requestNetwork(networkRequest, callback);


        } else {
            // pinLength is set to 0 while the legacy connection is attempted; the failure branch
            // below and checkHotspotConnection set it back to 8.
            viewModel.pinLength.value = 0
            val context = requireContext().applicationContext
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

            // Check wifi is enabled and enable if not
            val wifiEnabled = wifiManager.isWifiEnabled
            if (!wifiEnabled) {
                wifiManager.isWifiEnabled = true
            }

            val wifiConfig = WifiConfiguration()
            wifiConfig.SSID = ssid
            // KeyMgmt.NONE describes an open network, so no passphrase is set.
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)


            // The id returned by addNetwork is stored in a shared holder so that code outside this
            // method can reach it.
            NetworkIdHolder.networkId = wifiManager.addNetwork(wifiConfig)
            wifiManager.disconnect()


            // Passing true to enableNetwork also disables other configured networks, and reconnect
            // then attempts to join the hotspot.
            val enabled = wifiManager.enableNetwork(NetworkIdHolder.networkId, true)
            wifiManager.reconnect()
            if (enabled) {
                requireActivity().runOnUiThread {
                    binding.secondaryButton.isEnabled = false
                }
                bindProcessToWifiNetwork()
                val handler = Handler()
                // The check itself waits another 3000 ms, so the address is read about 7000 ms
                // after the network is enabled.
                handler.postDelayed({
                    checkHotspotConnection()
                }, 4000)
            } else {
                viewModel.pinLength.value = 8
                viewModel.showError.value = true
            }
        }
    }


    private fun onHelpClicked(view: View) {
        ViewUtils.navigateSafely(findNavController(), AppIds.V2_HELP, null)
    }

    /**
     * The LiveData argument is ignored; the method reads canSubmit's current value. When it is
     * true, it tags extras with popCodeIncorrect and opens the add-Wi-Fi screen.
     */
    private fun onPopCodeError(value: Boolean?) {

        if (viewModel.canSubmit.value == true) {
            extras.putString("popCodeIncorrect", "true")
            ViewUtils.navigateSafely(findNavController(), AppIds.V2_ADD_WIFI, extras)
        }

    }

    /**
     * Like onPopCodeError, this rereads showError instead of using the passed value, so the toast
     * appears only while showError is true.
     */
    private fun onConnectFailed(value: Boolean?) {
        if (viewModel.showError.value == true) {
            val title = requireContext().resources.getString(StringIds.FAILED_CONNECT_TOAST_TITLE)
            val message = requireContext().resources.getString(StringIds.FAILED_CONNECT_TOAST)
            showStatusToast(title, message)

        }
    }

    /**
     * Builds a Toast with a custom inflated view, placed 200 px below the top of the screen.
     */
    private fun showStatusToast(
        title: String,
        message: String
    ) {
        val layout = LayoutIds.STATUS_TOAST

        val inflater = LayoutInflater.from(requireContext())
        val toastView: View = inflater.inflate(layout, null)

        // The !! operators make a missing id in the toast layout throw at once instead of failing
        // later.
        val statusTitle = toastView.findViewById<TextView>(AppIds.TOAST_TITLE)!!
        val statusMessage = toastView.findViewById<TextView>(AppIds.TOAST_MESSAGE)!!

        statusTitle.text = title

        // A blank message keeps whatever text the layout already defines.
        if (message.isNotBlank()) {
            statusMessage.text = message
        }

        val toast = Toast(requireContext())
        toast.duration = Toast.LENGTH_LONG
        toast.setGravity(Gravity.TOP, 0, 200)
        toast.view = toastView
        toast.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            LayoutIds.V2_PREPARE_DEVICE,
            container, false
        )

        binding.setViewModel(viewModel)
        // The lifecycle owner lets LiveData expressions in the layout update while the view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        super.onPause()
       viewModel.logDebug("Pausing fragment")
        bindProcessToWifiNetwork()
    }

    override fun onResume() {
        super.onResume()
        viewModel.logDebug ("Resuming fragment")
        bindProcessToWifiNetwork()
        // The enabled flag skips only the first check after a "firstview" of "true". Example: the
        // first resume sees true, skips the check and sets false, so every later resume runs a
        // check.
        if (viewModel.enabled.not()) checkHotspotConnection()
        viewModel.enabled = false
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retitles the screen and records the "addNetwork" flag in extras so later screens receive
        // it.
        if (arguments?.getBoolean("addNetwork") == true){
            binding.closeHeader.titleText.text = requireContext().resources.getString(StringIds.ADD_NETWORK_TITLE)
            extras.putBoolean("addNetwork", true)
        }
        binding.closeHeader.closeButton.setOnClickListener { onConnectClicked(it) }

        binding.closeHeader.headerLayout.setBackgroundResource(DrawableIds.HEADER_BACKGROUND)


        // onViewCreated runs before onResume, so this argument is applied before the check
        // decision. toBoolean yields true only for "true" in any case; any other text gives false.
        val isEnabled = arguments?.getString("firstview")
        if (isEnabled != null) {
            viewModel.enabled = isEnabled.toBoolean()
        }


        binding.secondaryButton.setOnClickListener { connectToHotspot(view, it) }
        binding.primaryButton.setOnClickListener { onHelpClicked(it) }

        viewModel.canSubmit.observe(viewLifecycleOwner) {
            onPopCodeError(it)
        }

        viewModel.showError.observe(viewLifecycleOwner) {
            onConnectFailed(it)
        }

        val htmltext = resources.getString(StringIds.CANT_SEE_BUTTON)


        // The string resource is a format pattern that takes the prefix, and the result is parsed
        // as HTML below. On N and later, the legacy mode flag is passed explicitly.
        val buttonTitle: String? = java.lang.String.format(htmltext, viewModel.prefix)
        val result: Spanned?

        result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(buttonTitle, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(buttonTitle)
        }

        binding.primaryButton.text = result
        binding.subtitleText.text = viewModel.prefix

    }
}
