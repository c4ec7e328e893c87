package routes

import com.torvovik.yoto.R

/** Navigation destinations the Compose screens open by id. */
object RouteIds {
    /** Checkout of one shop variant (arguments shopifyVariantId, shopifyBaseWebUrl). */
    val shopifyVariant = R.id.shopifyVariantDestination
}
