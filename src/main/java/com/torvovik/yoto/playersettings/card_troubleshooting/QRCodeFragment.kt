package com.torvovik.yoto.playersettings.card_troubleshooting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import res.DrawableIds
import res.StringIds
import ui.binding.ButtonPageBinding

/**
 * The page the button test moves on to once the player has started it: it tells the user to
 * press the player's buttons and scan the QR code the player then shows; done returns to the
 * troubleshoot page.
 */
class QRCodeFragment : Fragment() {
    private lateinit var binding: ButtonPageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pageHeader.toolbar.navigationIcon =
            ResourcesCompat.getDrawable(requireContext().resources, DrawableIds.ic_navigation_back, null)
        binding.pageHeader.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.titleText.setText(StringIds.troubleshoot_qr_title)
        binding.messageText.setText(StringIds.troubleshoot_qr_message)
        binding.actionButton.setText(StringIds.troubleshoot_qr_done)
        binding.actionButton.setOnClickListener { findNavController().popBackStack() }
    }
}
