/*
 * Shows the marketing-preferences Compose screen inside a fragment. onCreateView inflates the
 * binding and sets content on its root in GlobalTheme, giving MarketingPreferencesView the
 * Koin-provided view model plus two callbacks: one opens this app's system notification settings,
 * and the other closes the screen through a back press. onViewCreated then gets the
 * NavigationViewModel from Koin and hides the bottom navigation and toolbar.
 */
package com.torvovik.yoto.menu.marketing

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import databinding.MarketingPreferencesBinding

import marketingpreferences.MarketingPreferencesView
import marketingpreferences.MarketingPreferencesViewModel

import navigation.NavigationViewModel

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import theme.GlobalTheme

class MarketingPreferencesFragment : Fragment() {
    private lateinit var navigator: NavigationViewModel
    private var binding: MarketingPreferencesBinding? = null
    /**
     * Lazily resolved through Koin and scoped to this fragment.
     */
    val viewModel: MarketingPreferencesViewModel by viewModel()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MarketingPreferencesBinding.inflate(inflater, container, false)
        val view = binding?.root!!
        binding?.root?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GlobalTheme {
                    MarketingPreferencesView(
                        viewModel = viewModel,
                        onNavigateToSystemSettings = {
                            context.startActivity(
                                Intent().apply {
                                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    // The package extra tells the settings screen which app's
                                    // notification page to open; context here is the
                                    // ComposeView's.
                                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                }
                            )
                        },
                        onClose = {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        },
                    )
                }
            }
        }
        return view
    }
    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navigator = get<NavigationViewModel>().apply {
            hideBottomNavigation()
            hideToolbar()
        }
    }
}
