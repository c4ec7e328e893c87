package theme

import androidx.compose.runtime.Composable

/** The Compose screens' theme: the app's global theme. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = GlobalTheme(content)
