/*
 * Hosts the checkout screen inside this fragment using Compose. It hides the bottom navigation and
 * toolbar, then passes the variant id and base web URL from the fragment arguments to a
 * Koin-provided CheckoutViewModel. Pressing back asks the shared NavigationViewModel to go home.
 */
package com.torvovik.yoto.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import checkout.CheckoutScreen
import checkout.CheckoutViewModel
import navigation.NavigationViewModel
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import theme.GradientBackground

class CheckoutFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The hide calls sit in the composable body, so they run again on every recomposition of
        // this block, not just once.
        return content {
            val navigationViewModel: NavigationViewModel = get()
            navigationViewModel.hideBottomNavigation()
            navigationViewModel.hideToolbar()
            GradientBackground {
                val checkoutViewModel: CheckoutViewModel = koinViewModel()
                // Bundle.getLong returns 0 when the arguments exist but lack the key, so null
                // reaches the screen only when the fragment has no arguments at all.
                CheckoutScreen(
                    viewModel = checkoutViewModel,
                    shopifyVariantId = arguments?.getLong("shopifyVariantId"),
                    shopifyBaseWebUrl = arguments?.getString("shopifyBaseWebUrl") ?: "",
                    onBack = { navigationViewModel.goHome() },
                )
            }
        }
    }
}
