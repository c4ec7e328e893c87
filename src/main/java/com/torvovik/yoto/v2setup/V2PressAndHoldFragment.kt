/*
 * Shows the press-and-hold instruction screen for a player and sends the user either to network
 * setup or to joining a family account. onViewCreated reads the fragment arguments once. The
 * "addNetwork" and "joiningFamilyAccount" flags each change the title and are copied into one
 * bundle that both buttons forward. "playerType" selects the hardware version in the view model
 * before the player image is requested from it. Both forward routes go through
 * ViewUtils.navigateSafely with this fragment's nav controller.
 */
package com.torvovik.yoto.v2setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.library.model.HardwareVersion
import navigation.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pairing.WelcomeViewModel as PressAndHoldViewModel
import setup.R
import setupdatabinding.V2PressAndHoldBinding

class V2PressAndHoldFragment : Fragment() {

	lateinit var binding: V2PressAndHoldBinding
	private val viewModel by viewModel<PressAndHoldViewModel>()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = V2PressAndHoldBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Shared by both button lambdas below, so it must be filled before the listeners are
		// attached.
		val intentBundle = Bundle()
		// add network flag
		if (arguments?.getBoolean("addNetwork") == true) {
			binding.header.titleText.text = requireContext().resources.getString(R.string.add_network_hint)
			intentBundle.putBoolean("addNetwork", true)
		}

		// player type
		val type = arguments?.getSerializable("playerType")
		// Any other value, including missing arguments or a missing key, falls back to V2. For
		// example, with no "playerType" argument, type is null and V2 is selected.
		if (type == HardwareVersion.Mini) {
			viewModel.selectPlayerType(HardwareVersion.Mini)

		} else if (type == HardwareVersion.V3) {
			viewModel.selectPlayerType(HardwareVersion.V3)
		}
		else {
			viewModel.selectPlayerType(HardwareVersion.V2)
		}

		// joining a family account
		if (arguments?.getBoolean("joiningFamilyAccount") == true) {
			intentBundle.putBoolean("joiningFamilyAccount", true)
			binding.header.titleText.text = requireContext().resources.getString(R.string.join_family_hint)
		}

		binding.header.backButton.setOnClickListener(::onBackClicked)
		binding.header.headerBackground.setBackgroundResource(R.drawable.press_hold_background)
		// Called after selectPlayerType, so the drawable id is read from the view model once the
		// type is set.
		binding.playerImage.setImageDrawable(
			ContextCompat.getDrawable(
				this.requireContext(),
				viewModel.playerImage(),
			)
		)
		binding.setupNetworkButton.setOnClickListener { onSetupNetworkClicked(intentBundle, it) }
		binding.joinFamilyButton.setOnClickListener { onJoinFamilyClicked(intentBundle, it) }

		val window = requireActivity().window

		window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.press_hold_status_bar)
	}

	private fun onBackClicked(view: View?) {
		// Delegates to the activity's back dispatcher, so any registered back callbacks apply.
		requireActivity().onBackPressedDispatcher.onBackPressed()

	}

	private fun onSetupNetworkClicked(
		intentBundle: Bundle,
		view: View,
	) {
		// Both destinations receive the same flag bundle.
		ViewUtils.navigateSafely(findNavController(),
			R.id.setup_network,
			intentBundle)
	}

	private fun onJoinFamilyClicked(intentBundle: Bundle, view: View) {
		ViewUtils.navigateSafely(findNavController(),
			R.id.join_family,
			intentBundle)
	}

}
