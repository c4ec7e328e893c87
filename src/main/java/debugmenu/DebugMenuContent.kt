/*
 * Builds a Compose screen listing app diagnostics. content returns a lambda that, inside
 * GlobalTheme, gets a DevDiagnosticsViewModel from Koin and shows a title followed by six
 * label-and-value pairs, each drawn by Value. Device info is the only value that needs the current
 * Context, which comes from LocalContext.
 */
package debugmenu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.viewmodel.DevDiagnosticsViewModel
import com.torvovik.yoto.R
import org.koin.androidx.compose.koinViewModel
import theme.GlobalTheme

/** The debug menu's page: the app's values that the diagnostics view model reads. */
object DebugMenuContent {
    /**
     * Returns the composable as a value so it can be handed to a Compose host. Nothing inside
     * runs, and the view model is not fetched, until that host composes it.
     */
    fun content(): @Composable () -> Unit = {
        GlobalTheme {
            // koinViewModel scopes the view model to the nearest ViewModelStoreOwner, so
            // recomposition reuses the same instance.
            val viewModel: DevDiagnosticsViewModel = koinViewModel()
            val context = LocalContext.current
            Surface {
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(R.string.debug_menu_title), style = MaterialTheme.typography.h6)
                    Value(stringResource(R.string.debug_menu_version), viewModel.getAppVersion())
                    Value(stringResource(R.string.debug_menu_build), viewModel.getBuildType())
                    Value(stringResource(R.string.debug_menu_environment), viewModel.getEnvironment())
                    Value(stringResource(R.string.debug_menu_api), viewModel.getApiUrl())
                    Value(stringResource(R.string.debug_menu_user), viewModel.getUserId())
                    Value(stringResource(R.string.debug_menu_device), viewModel.getDeviceInfo(context))
                }
            }
        }
    }

    @Composable
    private fun Value(label: String, value: String) {
        Column(Modifier.padding(vertical = 6.dp)) {
            Text(label, style = MaterialTheme.typography.caption)
            Text(value)
        }
    }
}
