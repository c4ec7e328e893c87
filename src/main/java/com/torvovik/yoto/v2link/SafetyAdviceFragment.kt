/*
 * Shows a safety notice with a tappable link, recolours the window's status and navigation bars,
 * and moves to the next step once the user accepts. The binding is inflated in onCreateView and
 * must exist before onViewCreated sets up the header, text and accept button. Tapping the link
 * opens a fixed external page with browser options taken from the view model. Accepting records an
 * event, then asks a navigation view model, fetched from Koin at that moment, to advance.
 */
package com.torvovik.yoto.v2link

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ui.LinkClickListener
import ui.LinkTextBuilder
import navigation.NavigationViewModel
import navigation.ShareHelper
import linking.R
import linking.SafetyAdviceViewModel
import linkingdatabinding.SafetyAdviceBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class SafetyAdviceFragment : Fragment() {

	private val viewModel by viewModel<SafetyAdviceViewModel>()
	/**
	 * Assigned in onCreateView; reading it before then throws.
	 */
	private lateinit var binding: SafetyAdviceBinding
	/**
	 * Only assigned inside onAcceptClicked, so it is unset until the user accepts.
	 */
	private lateinit var navigator: NavigationViewModel

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = SafetyAdviceBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val window = requireActivity().window
		// These colours are set on the activity's window, so they stay in place after this
		// fragment is gone unless another screen sets them again.
		window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.safety_status_bar)
		activity?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), android.R.color.white)

		binding.header.headerBackground.setBackgroundResource(R.drawable.safety_background)

		setupSafetyText()

		// INVISIBLE hides the back button but keeps its layout space, so the header layout does
		// not shift.
		binding.header.backButton.visibility = View.INVISIBLE
		binding.acceptButton.setOnClickListener(::onAcceptClicked)
	}

	private fun setupSafetyText() {
		val context: Context = requireContext()
		val source: SpannableString = LinkTextBuilder(context).build(R.string.safety_advice_text, object : LinkClickListener {
            override fun onClick() {
                ShareHelper.openLink(
                    requireContext(),
                    viewModel.browserOptions(),
                    "https://company.example/legal/conformity"
                )
            }
        })
		// Without LinkMovementMethod the clickable span built above would not receive taps.
		binding.safetyText.movementMethod = LinkMovementMethod.getInstance()
		binding.safetyText.text = source
	}

	private fun onAcceptClicked(
		view: View,
	) {
		viewModel.trackEvent("SafetyAccept")

		// Looked up from Koin on each tap rather than at setup.
		navigator = get()
		navigator.navigateNext()
	}
}
