package products

import com.torvovik.yoto.basket.implementation.data.CreateBasketRequestBody
import com.torvovik.yoto.basket.implementation.data.CreateBasketResponse
import com.torvovik.yoto.data.remote.ProductDetailsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The backend's shop calls: a product's details, and a basket of variants to check out in the web shop. */
interface ProductsApi {
    @GET("products/{productUuid}")
    suspend fun getProductDetails(@Path("productUuid") productUuid: String): ProductDetailsResponse

    @POST("basket")
    suspend fun createBasket(@Body body: CreateBasketRequestBody): CreateBasketResponse
}
