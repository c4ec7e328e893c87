@file:JvmName("EditPlaylistFragmentKt")

package com.torvovik.yoto.playlists

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.media.EditPlaylistViewModel
import com.torvovik.yoto.R
import org.koin.androidx.compose.koinViewModel

/**
 * The playlist editor's title field (EditPlaylistFragment's compose view): typing renames the card
 * and marks the playlist as changed, which lets it be saved while the title is not empty.
 */
@Composable
fun CreateEditPlaylistView(viewModel: EditPlaylistViewModel = koinViewModel()) {
    var title by remember { mutableStateOf(viewModel.card?.title ?: "") }
    TextField(
        value = title,
        onValueChange = {
            title = it
            viewModel.card?.title = it
            viewModel.changesMadeProvider.visible.value = true
        },
        label = { Text(stringResource(R.string.edit_playlist_name_hint)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}
