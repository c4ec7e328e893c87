/*
 * Lays out the create hub as one scrolling column: a title, the optional messages, then six
 * full-width entry buttons. Every action is a callback passed in, so the screen holds no state
 * apart from its scroll position. It only reads the three flags it is given.
 */
package createnavigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvovik.yoto.R

/**
 * The create hub: record, upload, add a folder, temporary share, get music and feedback, with the
 * "creating" message (which opens the creator) and the "shared" message when the state asks.
 */
@Composable
fun CreateNavigationScreen(
    showCreatingMessage: Boolean,
    showSharedMessage: Boolean,
    cardCreated: Boolean,
    onRecordAudio: () -> Unit,
    onUploadAudio: () -> Unit,
    onAddFolder: () -> Unit,
    onTemporaryShare: () -> Unit,
    onGetMusic: () -> Unit,
    onMyStuffFeedback: () -> Unit,
    onOpenCreate: () -> Unit,
) {
    // Padding comes after verticalScroll, so the 16 dp margin sits inside the scrolled content and
    // scrolls with it.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.create_title))
        if (showCreatingMessage) {
            // Example: with showCreatingMessage true, cardCreated false shows the creating text
            // and cardCreated true shows the created text. Either way, the open-creator button
            // follows.
            Text(stringResource(if (cardCreated) R.string.create_card_created else R.string.create_creating_message))
            Button(onClick = onOpenCreate) { Text(stringResource(R.string.create_open_creator)) }
        }
        // Independent of the creating message, so both messages can show at once.
        if (showSharedMessage) {
            Text(stringResource(R.string.create_shared_message))
        }
        // The entry buttons appear whatever the flags say, below any messages.
        Button(onClick = onRecordAudio, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.create_record_audio)) }
        Button(onClick = onUploadAudio, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.create_upload_audio)) }
        Button(onClick = onAddFolder, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.create_add_folder)) }
        Button(onClick = onTemporaryShare, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.create_temporary_share)) }
        Button(onClick = onGetMusic, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.create_get_music)) }
        Button(onClick = onMyStuffFeedback, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.create_feedback)) }
    }
}
