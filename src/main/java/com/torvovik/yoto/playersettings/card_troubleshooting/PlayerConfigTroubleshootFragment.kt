package com.torvovik.yoto.playersettings.card_troubleshooting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.troubleshoot.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import ui.binding.IconTextBinding

/**
 * The settings page's troubleshooting card (its view model and layout as the app registers them):
 * its row opens the button test of the player whose settings are open.
 */
class PlayerConfigTroubleshootFragment : Fragment() {
    private val viewModel: LibraryViewModel by viewModel()
    private lateinit var binding: IconTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IconTextBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootLayout.setOnClickListener {
            viewModel.logger.log("PlayerConfigTroubleshootFragment", "Open the button test")
            findNavController().navigate(R.id.troubleshootButtonDestination)
        }
    }
}
