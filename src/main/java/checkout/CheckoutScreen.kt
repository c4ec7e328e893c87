/*
 * Shows checkout progress for one variant and drives CheckoutViewModel. On entry it asks for a
 * basket, and once the view model publishes a cart URL it opens that URL in the browser. A failed
 * request swaps the status text for a retry button that sends the same request again. With a null
 * variant id no basket is requested, so only the back button and the in-shop text show.
 */
package checkout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.dialogs.BrowserLauncher
import com.torvovik.yoto.R

/**
 * Checkout of the variant [shopifyVariantId]: a basket is made for it, then its cart page opens in
 * the web shop at [shopifyBaseWebUrl], where it is paid for.
 */
@Composable
fun CheckoutScreen(
    viewModel: CheckoutViewModel,
    shopifyVariantId: Long?,
    shopifyBaseWebUrl: String,
    onBack: () -> Unit,
) {
    val checkoutUrl by viewModel.checkoutUrl.collectAsState()
    val failed by viewModel.failed.collectAsState()
    val context = LocalContext.current
    // Keyed on the variant id, so the request is made on entry and again only when the id changes,
    // not on every recomposition.
    LaunchedEffect(shopifyVariantId) { shopifyVariantId?.let { viewModel.createBasket(it, shopifyBaseWebUrl) } }
    // Keyed on the URL, so the browser opens once for each new URL, and the initial null opens
    // nothing.
    LaunchedEffect(checkoutUrl) { checkoutUrl?.let { BrowserLauncher(context).openUrl(it) } }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.product_back)) }
        if (failed && shopifyVariantId != null) {
            Text(stringResource(R.string.checkout_failed))
            Button(onClick = { viewModel.createBasket(shopifyVariantId, shopifyBaseWebUrl) }) { Text(stringResource(R.string.product_retry)) }
        } else {
            Text(stringResource(R.string.checkout_in_shop))
        }
    }
}
