/*
 * Shows one group's name and card titles from GroupsViewModel.group. It asks the view model to
 * load that id when the screen appears or the id changes. Its button hands back to navigation,
 * which restores the bars and goes to the library home.
 */
package groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvovik.yoto.R
import org.koin.androidx.compose.koinViewModel

/** A group's details: its name and the titles of its cards, read from the server. */
@Composable
fun GroupDetailsScreen(groupId: String, navigationInitialiser: GroupsNavigationInitialiser) {
    val viewModel: GroupsViewModel = koinViewModel()
    LaunchedEffect(groupId) { viewModel.loadGroup(groupId) }
    val group by viewModel.group.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The shared group flow may still hold another group, so only a group with this id is
        // drawn. Until one arrives, or if the load fails, only the button shows.
        group?.takeIf { it.id == groupId }?.let { shown ->
            Text(shown.name)
            shown.cards.forEach { card -> Text(card.title.orEmpty()) }
        }
        Button(onClick = { navigationInitialiser.close() }) { Text(stringResource(R.string.groups_done)) }
    }
}
