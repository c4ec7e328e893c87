/*
 * Runs a device setup screen where the user picks a Wi-Fi network from a spinner, enters its
 * password and starts provisioning through SelectWifiViewModel. onCreateView inflates a data-bound
 * layout. onViewCreated wires clicks and the keyboard Done action to startConnect, and observes
 * LiveData flags from the view model. Depending on the flag, an observer either reshapes the form
 * or navigates to success, pop-code or error destinations, all sharing one Bundle. onResume calls
 * load() and onPause calls cancelTimer(), so that work follows the screen's visibility. Networks
 * typed by hand are merged into ssidList, whose observer rebuilds the spinner adapter; the adapter
 * then colours rows and toggles the form by comparing SSID length with maxPasswordLength.
 */
package com.torvovik.yoto.v2setup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Annotation
import android.text.Editable
import android.text.InputType
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.pairing.AppIds
import app.pairing.ColorIds
import app.pairing.DrawableIds
import app.pairing.LayoutIds
import app.pairing.SelectWifiViewModel
import app.pairing.StringIds
import app.databinding.ContentFormBinding
import app.databinding.FormSetupBinding
import navigation.ViewUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.dialogs.AlertDialogs
import app.ui.dialogs.ConfirmListener
import ui.LinkTextBuilder
import app.ui.dialogs.PlayerListener
import app.ui.dialogs.Throttle

class V2SelectWifiFragment: Fragment() {
    /**
     * Set in onCreateView and left public so NetworkListAdapter can reach the spinner. Anything
     * that touches it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FormSetupBinding
    /**
     * Assigned from Koin only inside the close button's click handler, right before its one use.
     */
    private lateinit var navigator: PlayerListener
    /**
     * Resolved lazily through Koin's viewModel delegate. The adapter also reads it through its
     * fragment reference.
     */
    private val viewModel by viewModel<SelectWifiViewModel>()

    /**
     * Shows the footer and hides the input controls. It runs when the selected SSID is longer than
     * maxPasswordLength or passwordTooLong is true. INVISIBLE keeps the field's and counter's
     * layout space, while GONE collapses the confirm button.
     */
    private fun showLoadingState() {
        binding.footerText.visibility = View.VISIBLE
        binding.inputField.visibility = View.INVISIBLE
        binding.counterText.visibility = View.INVISIBLE
        binding.confirmButton.visibility = View.GONE
    }
    /**
     * Reverses showLoadingState. The view model's observers call it when the selected SSID fits
     * and passwordTooLong is false.
     */
    private fun showFormState() {
        binding.footerText.visibility = View.GONE
        binding.inputField.visibility = View.VISIBLE
        binding.counterText.visibility = View.VISIBLE
        binding.confirmButton.visibility = View.VISIBLE
    }
    /**
     * Puts up the progress overlay, closes the keyboard and starts provisioning. The outcome comes
     * back only through the LiveData observers registered in onViewCreated.
     */
    private fun startConnect() {
        binding.progressHolder.visibility = View.VISIBLE
        // Swallows clicks so the overlay blocks the form underneath
        binding.progressHolder.setOnClickListener {
        }
        // The safe cast yields null rather than throwing, and the keyboard step is then skipped.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
        viewModel.provision()
    }
    /**
     * Uses activity? so it does nothing when the fragment is detached, unlike startConnect, which
     * uses requireActivity and throws.
     */
    private fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.scrollArea.windowToken, 0)
}
    /**
     * Builds the private-network help text with a link that opens an explanatory dialog. The
     * deviceName observer calls this on every non-empty name, so the text and listener are rebuilt
     * each time.
     */
    private fun setupPrivateNetworkHelp() {
        val title = LinkTextBuilder(requireContext())
            .build(StringIds.privateNetworkHelpText, object : ConfirmListener {
                override fun onConfirmed() {
                    // deviceName is read when the link is tapped, so the dialog shows the latest
                    // name, not the one current when the text was built.
                    AlertDialogs(requireContext()).showMessageDialog(
                        StringIds.privateNetworksDialogTitle, String.format(
                            requireContext().getString(
                                StringIds.privateNetworksDialogText
                            ), viewModel.deviceName.value
                        ), StringIds.privateNetworksDialogButton, true, {
                        }, true
                    )
                }
            })
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod.
        binding.privateNetworkHelp.movementMethod = LinkMovementMethod.getInstance()
        binding.privateNetworkHelp.text = title
    }
    /**
     * Turns the help string's annotation ranges into two bold, non-underlined links: one navigates
     * to troubleshooting, the other opens the manual-entry dialog.
     */
    private fun setupLinkText() {
        // getString returns text without spans. If the cast below fails, this fallback has no
        // Annotation spans, so the help shows as plain text with no links.
        var link_text = SpannedString(getString(StringIds.selectWifiHelpText))
        try {
            // getText returns a String when the resource has no markup, so the cast throws; the
            // exception is caught and logged.
            link_text = getText(StringIds.selectWifiHelpText) as SpannedString
        } catch (e: Exception) {
            viewModel.logger.logException(viewModel.tag, e)
        }
        // Offsets are read from link_text and applied to linkText. This works because the
        // SpannableString copy has identical characters.
        val annotations = link_text.getSpans(0, link_text.length, Annotation::class.java)
        val linkText = SpannableString(link_text)
        val troubleshootSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                ViewUtils.navigateSafely(this@V2SelectWifiFragment.findNavController(), AppIds.actionToWifiTroubleshoot, null)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
                ds.isUnderlineText = false
            }
        }
        val manualSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                showManualWifiDialog()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
                ds.isUnderlineText = false
            }
        }
        // Only the two known annotation values become links. Setting the same span object again
        // moves it, so if a value appears twice only its last range stays linked.
        for (annotation in annotations) {
            if (annotation.value == "wifi_troubleshoot") {
                linkText.setSpan(troubleshootSpan, link_text.getSpanStart(annotation), link_text.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            } else if (annotation.value == "enter_network_manually") {
                linkText.setSpan(manualSpan, link_text.getSpanStart(annotation), link_text.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        binding.skipText.movementMethod = LinkMovementMethod.getInstance()
        binding.skipText.text = linkText
    }
    /**
     * Shows a dialog for typing a network name. cancelButton stores the typed name in ssidList and
     * selects it; confirmButton only closes the dialog.
     */
    private fun showManualWifiDialog() {
        viewModel.logDialogViewed("EnterWifiManuallyDialog")
        val dialog = Dialog(requireContext())
        val dialogBinding = ContentFormBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // Wrap-content size and a transparent window background leave the inflated layout's own
        // shape visible.
        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        dialogBinding.enterWifiDialogEdittext.requestFocus()
        dialogBinding.enterWifiDialogEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            // Length rules: 0 characters hides the warning and disables cancelButton. 1–31 hides
            // the warning and enables it. 32 or more shows the warning and disables it. For
            // example, a 32-character name disables the button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (s.length == 0) {
                        ViewUtils.hide(dialogBinding.enterWifiDialogWarning)
                    } else if(s.length < 32) {
                        ViewUtils.hide(dialogBinding.enterWifiDialogWarning)
                        dialogBinding.cancelButton.isEnabled = true
                        // Returning here skips the disabling line below, so only lengths 1–31
                        // leave cancelButton enabled.
                        return
                    } else {
                        ViewUtils.show(dialogBinding.enterWifiDialogWarning)
                    }
                    dialogBinding.cancelButton.isEnabled = false
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }

        })
        dialogBinding.confirmButton.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.cancelButton.setOnClickListener {
            val text = dialogBinding.enterWifiDialogEdittext.text.toString()
            // Whitespace-only input adds nothing, but the dialog still closes.
            if (text.isNotBlank()) {
                // Works on a copy so the list held by the LiveData is not changed in place. A name
                // already present is not added twice.
                val list = viewModel.ssidList.value?.toMutableList() ?: mutableListOf()
                if (list.contains(text) == false) {
                    list.add(text)
                }
                // Sorted case-insensitively. Assigning value fires the ssidList observer, which
                // installs a new adapter.
                viewModel.ssidList.value =
                    list.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) {
                        it
                    })
                // The name is always present after the add, so indexOf finds it. For example, with
                // ["beta"], adding "Alpha" gives ["Alpha", "beta"] and index 0.
                val selectedIndex = viewModel.ssidList.value!!.indexOf(text)
                viewModel.selectedSsid.value = viewModel.ssidList.value!!.get(selectedIndex)
                viewModel.spinnerIndex.set(selectedIndex)
            }
            dialog.dismiss()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting lifecycleOwner lets LiveData bound in the layout update while the view exists.
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.fragmentSelectWifi, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
    override fun onPause() {
        super.onPause()
        // Stops the view model's timer whenever the screen leaves the foreground.
        viewModel.cancelTimer()
    }
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first display.
        viewModel.load()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One Bundle is shared by every navigation below. Keys put by one observer remain for
        // later ones, and addNetwork is carried through to all of them.
        val bundle = Bundle()
        // In add-network mode the title changes and the flag is forwarded to the next destination.
        if (arguments?.getBoolean("addNetwork") == true) {
            binding.setupHeader.titleText.text = requireContext().resources.getString(StringIds.addNetworkTitle)
            bundle.putBoolean("addNetwork", true)
        }
        // Releases the network callback and unbinds the process from that network, then hands
        // control to the Koin-provided PlayerListener.
        binding.setupHeader.closeButton.setOnClickListener {
            viewModel.networkService.releaseNetworkCallback()
            viewModel.networkService.unbindProcessFromNetwork()
            navigator = get()
            navigator.onPlay()
            hideKeyboard()
        }
        viewModel.progressVisibility.observe(viewLifecycleOwner) {
            // Keeps the confirm button disabled while the progress overlay is visible.
            binding.confirmButton.isEnabled =  viewModel.progressVisibility.value != View.VISIBLE
        }
        binding.setupHeader.headerLayout.setBackgroundResource(DrawableIds.headerBackground)
        // Turns off keyboard suggestions
        binding.inputField.inputType = binding.inputField.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.refreshButton.setOnClickListener {
            // Reloads the SSID list through Throttle.runThrottled with a 600 interval, so rapid
            // taps do not each trigger a reload.
            Throttle.runThrottled(600L) {
                viewModel.reloadSSIDs()
            }
        }
        // Done requires a selected SSID and a non-null password. An SSID longer than
        // maxPasswordLength swaps in the footer instead of connecting. Returning true consumes
        // only the Done action.
        binding.inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (viewModel.selectedSsid.value != null && viewModel.password != null) {
                    if (viewModel.selectedSsid.value!!.length > viewModel.maxPasswordLength) {
                        binding.footerText.visibility = View.VISIBLE
                        binding.inputField.visibility = View.INVISIBLE
                        binding.counterText.visibility = View.INVISIBLE
                    } else {
                        startConnect()
                    }
                } else {
                    ViewUtils.hide(binding.progressHolder)
                }
                true
            } else {
                false
            }
        }
        // Unlike the Done action, this path does not check password. It applies the same length
        // rule before connecting.
        binding.confirmButton.setOnClickListener {
            // Does nothing while no SSID is selected.
            val ssid = viewModel.selectedSsid.value ?: return@setOnClickListener
            if (ssid.length > viewModel.maxPasswordLength) {
                showLoadingState()
            } else {
                startConnect()
            }
        }
        // Hides the overlay and moves to the success screen once the device status is ready.
        viewModel.deviceStatusReady.observe(viewLifecycleOwner) {
            if (viewModel.deviceStatusReady.value == true) {
                ViewUtils.hide(binding.progressHolder)
                ViewUtils.navigateSafely(findNavController(), AppIds.actionToSuccess, bundle)
            }
        }
        // Empty and expired pop codes both lead to the pop-code screen with popCodeIncorrect set
        // to "true".
        viewModel.popcodeEmpty.observe(viewLifecycleOwner) {
            if (viewModel.popcodeEmpty.value == true) {
                ViewUtils.hide(binding.progressHolder)
                bundle.putString("popCodeIncorrect", "true")
                ViewUtils.navigateSafely(findNavController(), AppIds.actionToPopCode, bundle)
            }
        }
        viewModel.popcodeExpiredLive.observe(viewLifecycleOwner) {
            if (viewModel.popcodeExpiredLive.value == true) {
                ViewUtils.hide(binding.progressHolder)
                bundle.putString("popCodeIncorrect", "true")
                ViewUtils.navigateSafely(findNavController(), AppIds.actionToPopCode, bundle)
            }
        }
        viewModel.provisioningError.observe(viewLifecycleOwner) {
            if (viewModel.provisioningError.value == true) {
                // Resets the flag first, so LiveData re-delivering true to a new observer does not
                // repeat the recovery. The observer then fires again with false, which the check
                // ignores.
                viewModel.provisioningError.value = false
                viewModel.networkService.releaseNetworkCallback()
                viewModel.networkService.unbindProcessFromNetwork()
                // After leaving the device network, asks the server for device status. The result
                // arrives through the other observed flags.
                viewModel.getDeviceStatusFromServer()
            }
        }
        viewModel.provisioning.observe(viewLifecycleOwner) {
            if (viewModel.provisioning.value == true) {
                Toast.makeText(requireContext(), requireContext().resources.getString(StringIds.provisioningToast), Toast.LENGTH_LONG).show()
            }
        }
        viewModel.authError.observe(viewLifecycleOwner) {
            if (viewModel.authError.value == true) {
                ViewUtils.hide(binding.progressHolder)
                bundle.putString("errorCode", viewModel.errorCode)
                // Navigation is wrapped so an exception is logged through the view model instead
                // of escaping the observer.
                try {
                    ViewUtils.navigateSafely(findNavController(), AppIds.actionToError, bundle)
                } catch (ex: Exception) {
                    viewModel.logError(ex)
                }
            }
        }
        viewModel.deviceOffline.observe(viewLifecycleOwner) {
            if (viewModel.deviceOffline.value == true) {
                ViewUtils.hide(binding.progressHolder)
                bundle.putString("errorCode", viewModel.errorCode)
                ViewUtils.navigateSafely(findNavController(), AppIds.actionToError, bundle)
            }
        }
        viewModel.passwordTooLong.observe(viewLifecycleOwner) {
            // Child 0 of the spinner is the view showing the current selection. It is null before
            // the spinner lays out a row, and then only the form state changes.
            val textView = binding.spinner.getChildAt(0) as? TextView
            if (viewModel.passwordTooLong.value == true) {
                showLoadingState()
                textView?.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.errorText))
            } else {
                showFormState()
                textView?.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.defaultText))
            }
        }
        viewModel.noNetworksFound.observe(viewLifecycleOwner) {
            if (viewModel.noNetworksFound.value == true) {
            // Reset to false so the error background is applied once per report.
            viewModel.noNetworksFound.value = false
                binding.spinner.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.spinnerErrorBackground))
            }
        }
        viewModel.deviceName.observe(viewLifecycleOwner) {
            // The help link appears only for a non-empty device name; null counts as length 0.
            if ((viewModel.deviceName.value?.length ?: 0) > 0) {
                ViewUtils.show(binding.privateNetworkHelp)
                setupPrivateNetworkHelp()
            }
        }
        setupLinkText()
        binding.contentContainer.setOnClickListener {
            hideKeyboard()
        }
        // Every new list gets a fresh adapter rather than updating the existing one.
        viewModel.ssidList.observe(viewLifecycleOwner) { list ->
            val adapter = NetworkListAdapter(list, this@V2SelectWifiFragment, requireContext(), LayoutIds.spinnerItem)
            binding.spinner.adapter = adapter
        }
        viewModel.selectedSsid.observe(viewLifecycleOwner) {
            val textView = binding.spinner.getChildAt(0) as? TextView
            if (textView != null) {
                // Same rule as the Done action: an SSID longer than maxPasswordLength shows the
                // footer state and error colour. For example, with a maximum of 32, a 33-character
                // name turns red.
                if (viewModel.selectedSsid.value!!.length > viewModel.maxPasswordLength) {
                    showLoadingState()
                    textView?.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.errorText))
                } else {
                    showFormState()
                    textView?.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.defaultText))
                }
            }
        }
    }
    /**
     * Holds the fragment so rows can read its view model, binding and context.
     */
    private class NetworkListAdapter(list: List<String>, private val fragment: V2SelectWifiFragment, ctx: Context, resource: Int) : ArrayAdapter<String>(ctx, resource, list) {
        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // Resets the colour to the default before checking, so a recycled row that was red
            // does not stay red.
            val view = super.getDropDownView(position, convertView, parent) as TextView
            // requireContext throws when the fragment is detached, so styling is skipped then and
            // the row keeps the colour super gave it.
            if (fragment.isAdded == true) {
                view.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        ColorIds.defaultText
                    )
                )
                if (view.text.length > fragment.viewModel.maxPasswordLength) {
                    view.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            ColorIds.errorText
                        )
                    )
                }
            }
            return view
        }
        /**
         * Styles the view the spinner currently holds as child 0, not the view super.getView is
         * about to return. It also switches the fragment's form state on every call.
         */
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val textView = fragment.binding.spinner.getChildAt(0) as? TextView
            if (textView != null) {
                if (fragment.viewModel.selectedSsid.value!!.length > fragment.viewModel.maxPasswordLength) {
                    fragment.showLoadingState()
                    textView?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            ColorIds.errorText
                        )
                    )
                } else {
                    fragment.showFormState()
                    textView?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            ColorIds.defaultText
                        )
                    )
                }
            }
            return super.getView(position, convertView, parent)
        }
    }
}
