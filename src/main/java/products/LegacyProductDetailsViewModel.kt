package products

/** The legacy product screen's view model: the same product load as the new screen's. */
class LegacyProductDetailsViewModel(productUuid: String, productsApi: ProductsApi) :
    ProductDetailsViewModel(productUuid, productsApi)
