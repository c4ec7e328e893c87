/*
 * Shows the player health screen, written in Compose, inside a view-binding layout whose toolbar
 * is styled and wired to go back. The binding exists only from onCreateView to onDestroyView, and
 * the composition is disposed on that same view lifecycle. In onViewCreated, an "errorCode"
 * fragment argument is passed to the Koin-provided view model, but only when it is present and not
 * empty.
 */
package com.torvovik.yoto.playersettings.playerhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import designsystem.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import playerhealthui.PlayerHealthScreen
import playerhealthui.PlayerHealthViewModel
import settingsbinding.FragmentPlayerHealthBinding

class PlayerHealthFragment : Fragment() {

    /**
     * Created lazily through Koin and scoped to this fragment, so it survives the view being
     * recreated.
     */
    private val viewModel by viewModel<PlayerHealthViewModel>()

    /**
     * Not null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentPlayerHealthBinding? = null


    /**
     * Called to have the fragment instantiate its user interface view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)
        binding = FragmentPlayerHealthBinding.inflate(inflater, container, false)
        val view = binding?.root!!
        binding?.composeView?.run {
            // Disposes the composition when the fragment's view lifecycle is destroyed, in step
            // with the binding being cleared.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PlayerHealthScreen(viewModel)
            }
        }

        return view
    }

    /**
     * Called immediately before the view is destroyed. Null binding to avoid memory leaks.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Called immediately after [onCreateView] has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Change toolbar colors, title and navigation icon
            toolbarLayout.toolbarBackground.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.toolbar_background
                )
            )
            toolbarLayout.toolbarTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.toolbar_title))
            toolbarLayout.toolbarTitle.setText(R.string.player_health_title)
            // The toolbar is nullable in the binding, so the icon and listener are set only when
            // it exists.
            toolbarLayout.toolbar?.navigationIcon =
                ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_back, null)
            toolbarLayout.toolbar?.setNavigationOnClickListener { navigateBack(it) }
        }
        // A missing bundle, a missing key or an empty string leaves the view model unchanged.
        arguments?.getString("errorCode")?.let {
            if (it.isNotEmpty()) {
                viewModel.setErrorCode(it)
            }
        }
    }

    private fun navigateBack(view: View?) {
        // Goes through the dispatcher, so any registered back callbacks run just as they would for
        // a system back press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
