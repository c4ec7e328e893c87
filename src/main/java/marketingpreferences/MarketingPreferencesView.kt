/*
 * Draws the marketing preferences page from MarketingPreferencesViewModel's Compose state, so each
 * change of loading, failed or a switch value recomposes it. The switches call the view model's
 * change handlers, which update the value and save it. The close button and the notifications line
 * only invoke the callbacks the caller passes in.
 */
package marketingpreferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvovik.yoto.R

/** The marketing preferences page: the two e-mail switches, the phone's notification settings, close. */
@Composable
fun MarketingPreferencesView(
    viewModel: MarketingPreferencesViewModel,
    onNavigateToSystemSettings: () -> Unit,
    onClose: () -> Unit,
) {
    Surface {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.marketing_preferences_title), Modifier.weight(1f), style = MaterialTheme.typography.h6)
                TextButton(onClick = onClose) { Text(stringResource(R.string.marketing_preferences_close)) }
            }
            // While the first read runs, a spinner replaces both switches. After it ends the
            // switches show even if the read failed, and in that case both are off.
            if (viewModel.loading) {
                CircularProgressIndicator()
            } else {
                PreferenceRow(stringResource(R.string.marketing_preferences_marketing_email), viewModel.marketingEmail, viewModel::onMarketingEmailChanged)
                PreferenceRow(stringResource(R.string.marketing_preferences_product_email), viewModel.productEmail, viewModel::onProductEmailChanged)
            }
            // Covers both a failed read and a failed save. The next successful save hides it.
            if (viewModel.failed) {
                Text(stringResource(R.string.marketing_preferences_failed), color = MaterialTheme.colors.error)
            }
            Text(
                stringResource(R.string.marketing_preferences_notifications),
                Modifier.fillMaxWidth().clickable(onClick = onNavigateToSystemSettings).padding(vertical = 16.dp),
                color = MaterialTheme.colors.primary
            )
        }
    }
}

@Composable
private fun PreferenceRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The label takes the row's spare width through weight, which pushes the switch to the end.
    // Only the switch itself reacts to taps.
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}
