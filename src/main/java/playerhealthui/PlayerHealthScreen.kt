package playerhealthui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvovik.yoto.R

/** The player health page's content: the error code it was opened with, when there is one. */
@Composable
fun PlayerHealthScreen(viewModel: PlayerHealthViewModel) {
    val errorCode by viewModel.errorCode.collectAsState()
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        errorCode?.let { Text(stringResource(R.string.player_health_error_code, it)) }
    }
}
