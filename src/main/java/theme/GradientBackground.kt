/*
 * Fills all available space with a top-to-bottom gradient between two colour resources and draws
 * the caller's content inside the same Box, on top of the gradient.
 */
package theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import com.torvovik.yoto.R

/** The screens' full-size background, a vertical gradient, with the content on top. */
@Composable
fun GradientBackground(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(colorResource(R.color.create_gradient_top), colorResource(R.color.create_gradient_bottom))
                )
            )
    ) {
        // The Box sets no alignment or padding, so content starts at the top-start corner.
        content()
    }
}
