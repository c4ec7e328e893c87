package app.di2

import app.viewmodel.CheckNetworkViewModel
import app.viewmodel.DevDiagnosticsViewModel
import app.viewmodel.GetHelpViewModel
import app.viewmodel.MenuViewModel
import app.viewmodel.PreferencesViewModel
import marketingpreferences.MarketingPreferencesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import playerhealthui.PlayerHealthViewModel
import org.koin.dsl.module
import org.koin.android.ext.koin.androidContext

/**
 * The menu screens' view models (and the player health page's), which their fragments ask Koin for and which no module of the
 * first commit registers.
 */
val MenuModule = module {
    viewModel { MenuViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { GetHelpViewModel(get(), get(), get()) }
    viewModel { CheckNetworkViewModel(get(), get(), get(), get(), get()) }
    viewModel { PreferencesViewModel(get(), get()) }
    viewModel { DevDiagnosticsViewModel(androidContext(), get(), get(), get()) }
    viewModel { MarketingPreferencesViewModel(get(), get()) }
    viewModel { PlayerHealthViewModel() }
}
