/*
 * Holds one product's load state. product stays null until a fetch succeeds, and failed turns true
 * on any exception. load runs once at construction and again on each retry.
 */
package products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvovik.yoto.data.remote.ProductDetailsData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The product [productUuid] as the backend describes it; loaded when the view model is made. */
open class ProductDetailsViewModel(private val productUuid: String, private val productsApi: ProductsApi) : ViewModel() {
    val product = MutableStateFlow<ProductDetailsData?>(null)
    val failed = MutableStateFlow(false)

    init {
        load()
    }

    fun load() {
        // Cleared before the launch, so a retry moves the screen off the error view while the
        // request runs. A product that has already loaded is kept.
        failed.value = false
        viewModelScope.launch {
            try {
                product.value = productsApi.getProductDetails(productUuid).data
            } catch (e: Exception) {
                failed.value = true
            }
        }
    }
}
