package checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvovik.yoto.basket.implementation.data.CreateBasketRequestBody
import com.torvovik.yoto.basket.implementation.data.ProductItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import products.ProductsApi

/**
 * Checkout of one shop variant: a basket holding it is created on the backend, then paid for in the
 * web shop at its cart page ([checkoutUrl]).
 */
class CheckoutViewModel(private val productsApi: ProductsApi) : ViewModel() {
    val checkoutUrl = MutableStateFlow<String?>(null)
    val failed = MutableStateFlow(false)

    fun createBasket(shopifyVariantId: Long, shopifyBaseWebUrl: String) {
        failed.value = false
        viewModelScope.launch {
            try {
                val basket = productsApi.createBasket(CreateBasketRequestBody(listOf(ProductItem(shopifyVariantId.toString(), 1)))).basket
                checkoutUrl.value = shopifyBaseWebUrl.trimEnd('/') + "/cart/c/" + basket.id
            } catch (e: Exception) {
                failed.value = true
            }
        }
    }
}
