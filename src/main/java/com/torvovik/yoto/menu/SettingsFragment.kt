/*
 * Hosts the settings screen. onCreateView inflates a binding that holds a ComposeView.
 * onViewCreated tells the Koin-provided navigation view model that the settings view is ready and
 * attached, then installs the Compose content.
 */
package com.torvovik.yoto.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import databinding.SettingsBinding
import navigation.NavigationViewModel
import org.koin.android.ext.android.get
import screens.content

class SettingsFragment : Fragment() {

    private lateinit var binding: SettingsBinding
    private lateinit var navigator: NavigationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent. The root is returned for
        // the fragment manager to attach.
        binding = SettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigator = get<NavigationViewModel>()
        navigator.onSettingsViewReady()
        navigator.onSettingsViewAttached()
        with(binding.composeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // content() is called once here to produce the composable that setContent receives.
            setContent(content())
        }
    }
}
