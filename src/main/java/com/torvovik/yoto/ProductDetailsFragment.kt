/*
 * Hosts a Compose product-details screen inside a Fragment. The screen and view model come from
 * one of two pairs, chosen by a feature flag, and both are resolved through Koin. The product UUID
 * from the fragment arguments is passed into whichever view model is built. Back presses go to the
 * shared navigation view model, and opening a variant navigates to the variant route with a bundle
 * of arguments.
 */
package com.torvovik.yoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import featureflags.FeatureFlags
import navigation.NavigationViewModel
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import products.LegacyProductDetailsScreen
import products.LegacyProductDetailsViewModel
import products.ProductDetailsScreen
import products.ProductDetailsViewModel
import products.navigateTo
import routes.RouteIds
import theme.AppTheme

class ProductDetailsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The content builder returns a ComposeView, so all lookups below run inside composition
        // rather than in onCreateView itself.
        return content {
            val flags = get<FeatureFlags>()
            val navVm = get<NavigationViewModel>()

            // Back handling goes through the navigation view model, which the onBackAction lambdas
            // below also call.
            navVm.RegisterBackHandler()

            // With no arguments or no productUuid key, an empty string is passed on to the view
            // model.
            val productUuid = arguments?.getString("productUuid") ?: ""

            // The milestone flag picks which product details screen is shown
            if (flags.isEnabled("InAppPurchasingMilestone2")) {
                AppTheme {
                    // parametersOf hands the UUID to Koin as the injection parameter when the view
                    // model is created.
                    val vm = koinViewModel<ProductDetailsViewModel> { parametersOf(productUuid) }
                    ProductDetailsScreen(
                        viewModel = vm,
                        onBackAction = { navVm.navigateBack() },
                        onOpenVariant = { variantId, shopifyBaseWebUrl ->
                            findNavController().navigateTo(
                                RouteIds.shopifyVariant,
                                Bundle().apply {
                                    // Both branches build the same bundle: the variant id as a
                                    // Long and the base web URL as a String, under matching keys.
                                    putLong("shopifyVariantId", variantId)
                                    putString("shopifyBaseWebUrl", shopifyBaseWebUrl)
                                }
                            )
                        }
                    )
                }
            } else {
                AppTheme {
                    val vm = koinViewModel<LegacyProductDetailsViewModel> { parametersOf(productUuid) }
                    LegacyProductDetailsScreen(
                        viewModel = vm,
                        onBackAction = { navVm.navigateBack() },
                        onOpenVariant = { variantId, shopifyBaseWebUrl ->
                            findNavController().navigateTo(
                                RouteIds.shopifyVariant,
                                Bundle().apply {
                                    putLong("shopifyVariantId", variantId)
                                    putString("shopifyBaseWebUrl", shopifyBaseWebUrl)
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}
