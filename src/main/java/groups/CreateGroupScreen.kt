/*
 * Lets the user name a new group and tick the library cards it will hold, then sends both through
 * GroupsViewModel.createGroup. The cards come from the view model's libraryCards flow, which
 * loadLibraryCards fills once when the form first composes. The ticked card ids live in a snapshot
 * list, so each tap recomposes the rows and the button's enabled state. On success the screen
 * reports the new group to navigation and replaces itself with GroupDetailsScreen for the new id.
 * On failure it keeps the form and shows an error.
 */
package groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvovik.yoto.R
import org.koin.androidx.compose.koinViewModel

/**
 * Creates a group: its name and the library cards it holds. Once the group is made, the screen
 * shows its details.
 */
@Composable
fun CreateGroupScreen(navigationInitialiser: GroupsNavigationInitialiser) {
    val viewModel: GroupsViewModel = koinViewModel()
    var createdId by remember { mutableStateOf<String?>(null) }
    // Once a group exists, its details replace the whole form, and the early return skips the
    // form's state and effects.
    createdId?.let {
        GroupDetailsScreen(it, navigationInitialiser)
        return
    }
    LaunchedEffect(Unit) { viewModel.loadLibraryCards() }
    val cards by viewModel.libraryCards.collectAsState()
    var name by remember { mutableStateOf("") }
    // Holds card ids, not cards. The toggle adds an id only when it is absent, so no id appears
    // twice.
    val chosen = remember { mutableStateListOf<String>() }
    var failed by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(stringResource(R.string.groups_create_title))
        TextField(value = name, onValueChange = { name = it }, label = { Text(stringResource(R.string.groups_name)) })
        cards.forEach { card ->
            Row(
                modifier = Modifier.fillMaxWidth().toggleable(
                    value = card.cardId in chosen,
                    onValueChange = { on -> if (on) chosen.add(card.cardId) else chosen.remove(card.cardId) },
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onCheckedChange is null so that taps go through the row's toggleable, which
                // makes the whole row the touch target.
                Checkbox(checked = card.cardId in chosen, onCheckedChange = null)
                Text(card.title.orEmpty())
            }
        }
        if (failed) Text(stringResource(R.string.groups_create_failed))
        Button(
            onClick = {
                viewModel.createGroup(name.trim(), chosen.toList()) { group ->
                    failed = group == null
                    if (group != null) {
                        navigationInitialiser.onGroupCreated()
                        createdId = group.id
                    }
                }
            },
            enabled = name.isNotBlank() && chosen.isNotEmpty(),
        ) { Text(stringResource(R.string.groups_create)) }
    }
}
