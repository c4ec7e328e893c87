/*
 * Hosts the discover screens in a Compose view inside a fragment layout. onCreateView sets the
 * window's navigation bar colour and inflates the binding. onViewCreated then fills the binding's
 * composeView with a nav host. Its navigator wraps a NavController, a NavigationViewModel obtained
 * from Koin, and content dependencies built from the application context. The start route comes
 * from an optional serializable startDestination argument and falls back to the main discover
 * route.
 */
package com.torvovik.yoto.discover

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.compose.rememberNavController
import databinding.FragmentDiscoverBinding
import dependencies.ContentDependencies
import destination.DiscoverDestination
import discover.DiscoverNavHost
import discover.DiscoverNavigator
import discover.R
import navigation.NavigationViewModel
import org.koin.androidx.compose.get

class DiscoverFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentDiscoverBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This changes the hosting activity's window, not only this fragment's view.
        requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.navigation_bar)
        binding = FragmentDiscoverBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, which
            // ties it to the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val navController = rememberNavController()
                val navigationViewModel: NavigationViewModel = get()
                // remember keeps one navigator for the life of the composition, so recomposition
                // does not rebuild it around the same NavController.
                val navigator = remember {
                    val appContext = binding.composeView.context.applicationContext
                    DiscoverNavigator(navController, navigationViewModel, ContentDependencies(appContext))
                }
                DiscoverNavHost(
                    startRoute = resolveStartRoute(),
                    navigator = navigator,
                )
            }
        }
    }

    private fun resolveStartRoute(): String {
        val destination: DiscoverDestination? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "startDestination",
                    DiscoverDestination::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("startDestination") as DiscoverDestination?
            }

        // Missing arguments, a missing key, or any unlisted destination all fall through to
        // "discover".
        return when (destination) {
            DiscoverDestination.RADIO -> "radio"
            DiscoverDestination.SLEEP -> "sleepsounds"
            DiscoverDestination.PODCASTS -> "podcast"
            DiscoverDestination.CLUB -> "club_collection"
            else -> "discover"
        }
    }
}
