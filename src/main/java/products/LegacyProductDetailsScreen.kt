package products

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torvovik.yoto.R

/** The earlier product page: the product's heading and the buy button for its shop variant. */
@Composable
fun LegacyProductDetailsScreen(
    viewModel: LegacyProductDetailsViewModel,
    onBackAction: () -> Unit,
    onOpenVariant: (Long, String) -> Unit,
) = ProductPage(viewModel, onBackAction) { product ->
    Button(onClick = { onOpenVariant(product.shopifyProductVariantId, product.links.shopifyStoreBaseUrl) }) {
        Text(stringResource(R.string.product_buy))
    }
}
