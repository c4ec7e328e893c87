package products

import app.network2.ApiClientFactory
import checkout.CheckoutViewModel
import featureflags.FeatureFlags
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The product and checkout screens' view models and the shop calls they make, which no module of the first commit registers. */
val StoreModule = module {
    single { FeatureFlags() }
    single { get<ApiClientFactory>().getServerRetrofit().create(ProductsApi::class.java) }
    viewModel { (productUuid: String) -> ProductDetailsViewModel(productUuid, get()) }
    viewModel { (productUuid: String) -> LegacyProductDetailsViewModel(productUuid, get()) }
    viewModel { CheckoutViewModel(get()) }
}
