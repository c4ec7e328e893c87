/*
 * Runs the player button test from a progress page and reacts to its outcome. The retry button
 * shows a progress bar and asks the view model to start the test. The view model reports back
 * through a callback with a boolean. True navigates to the QR code screen, and false shows a
 * custom error toast. The toolbar's back icon hands off to the activity's back dispatcher. The
 * binding is created in onCreateView and must exist before onViewCreated wires the listeners.
 */
package com.torvovik.yoto.playersettings.card_troubleshooting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import res.DrawableIds
import res.LayoutIds
import res.StringIds
import res.ViewIds
import navigation.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.binding.ProgressPageBinding
import app.troubleshoot.TroubleshootButtonViewModel

class TroubleshootButtonFragment : Fragment() {

    /**
     * Set in onCreateView, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProgressPageBinding
    /**
     * Resolved lazily by Koin on first access and scoped to this fragment.
     */
    private val viewModel: TroubleshootButtonViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent, so the inflater and
        // container arguments are not used.
        binding = ProgressPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pageHeader.toolbar.navigationIcon = ResourcesCompat.getDrawable(
            requireContext().resources, DrawableIds.ic_navigation_back, null)
        binding.pageHeader.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.retryButton.setOnClickListener { onStartTestClicked(it) }
    }

    private fun onBackClicked(v: View) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // pop.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onStartTestClicked(v: View) {
        ViewUtils.show(binding.progressBar)
        // Both branches hide the progress bar first, so it does not stay visible once the callback
        // has run.
        viewModel.startPlayerButtonTest { complete ->
            when {
                complete -> {
                    ViewUtils.hide(binding.progressBar)
                    findNavController().navigate(ViewIds.action_TroubleshootFragment_to_QRCodeFragment)
                }
                !complete -> {
                    ViewUtils.hide(binding.progressBar)
                    showToast(getString(StringIds.troubleshoot_start_test_error))
                }
            }
        }
    }

    private fun showToast(message: String) {
        val inflater = LayoutInflater.from(requireContext())
        // Inflated with a null root, so no parent layout params are applied to the toast layout's
        // root.
        val layout = inflater.inflate(LayoutIds.toast_layout, null)
        val text = layout.findViewById<View>(ViewIds.toastMessage) as TextView
        text.text = message

        with(Toast(requireContext())) {
            duration = Toast.LENGTH_LONG
            // Pins the toast to the top edge, stretched across the full width, with zero offsets.
            setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
            view = layout
            show()
        }
    }
}
