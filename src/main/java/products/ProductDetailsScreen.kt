/*
 * Draws a product page from its view model's state. ProductPage collects the product and failure
 * flows and shows one of three states: the loaded product's heading with a details block the
 * caller supplies, an error with a retry that calls load again, or a spinner. ProductDetailsScreen
 * fills that block with the rich-text sections, the contents and the buy button. price and html
 * turn raw values into display text.
 */
package products

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.torvovik.yoto.R
import com.torvovik.yoto.data.remote.ProductDetailsDto
import java.text.NumberFormat
import java.util.Currency

/** A product's page: title, authors, price, what it holds and the buy button for its shop variant. */
@Composable
fun ProductDetailsScreen(
    viewModel: ProductDetailsViewModel,
    onBackAction: () -> Unit,
    onOpenVariant: (Long, String) -> Unit,
) = ProductPage(viewModel, onBackAction) { product ->
    product.yotoSays.forEach { Text(html(it.html)) }
    // Each contents entry shows its title and descriptions. Its track list shows only when
    // includeTrackList is set. Each track line joins the index label and title with nulls dropped:
    // "1." and "Intro" give "1. Intro", and a null label gives "Intro".
    product.contents.forEach { contents ->
        Text(contents.title, style = MaterialTheme.typography.h6)
        contents.descriptions.forEach { Text(html(it.mainHtml)) }
        if (contents.includeTrackList) contents.trackList.forEach { Text(listOfNotNull(it.indexLabel, it.title).joinToString(" ")) }
    }
    // Disclaimers with no html are skipped rather than drawn as empty text.
    product.disclaimers.forEach { disclaimer -> disclaimer.html?.let { Text(html(it)) } }
    // The button only hands the variant id and the store base URL to the caller, which decides
    // where to go.
    Button(onClick = { onOpenVariant(product.shopifyProductVariantId, product.links.shopifyStoreBaseUrl) }) {
        Text(stringResource(R.string.product_buy))
    }
}

/** The page both product screens share: back, then the loaded product's heading and [details], or loading / failure. */
@Composable
internal fun ProductPage(
    viewModel: ProductDetailsViewModel,
    onBackAction: () -> Unit,
    details: @Composable (ProductDetailsDto) -> Unit,
) {
    val data by viewModel.product.collectAsState()
    val failed by viewModel.failed.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = onBackAction) { Text(stringResource(R.string.product_back)) }
        // A null data and a null product inside it both lead on to the failed or loading branch.
        val product = data?.product
        // The product is checked first, so a product that has already loaded stays on screen even
        // if a later reload sets failed.
        when {
            product != null -> {
                Text(product.title, style = MaterialTheme.typography.h5)
                if (product.metaFields.authors.isNotEmpty()) Text(product.metaFields.authors.joinToString())
                Text(price(product.price, product.currency))
                product.originalPrice?.let { Text(price(it, product.currency), textDecoration = TextDecoration.LineThrough) }
                details(product)
            }
            failed -> {
                Text(stringResource(R.string.product_load_failed))
                Button(onClick = { viewModel.load() }) { Text(stringResource(R.string.product_retry)) }
            }
            else -> CircularProgressIndicator()
        }
    }
}

/**
 * Formats in the device locale's currency style with the product's currency code; for example,
 * 9.99 with "GBP" in a UK locale gives "£9.99". Currency.getInstance throws
 * IllegalArgumentException for a code it does not recognise.
 */
internal fun price(amount: Double, currency: String): String =
    NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }.format(amount)

/**
 * Parses the HTML to plain text without tags and trims the whitespace that block elements leave at
 * the ends.
 */
private fun html(text: String) = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
