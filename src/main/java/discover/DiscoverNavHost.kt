/*
 * Shows the discover sections as Compose navigation destinations, one for each entry in sections.
 * Each destination renders ContentList, which reads the cached card lists, syncs the library once
 * per list ID, then builds that list's rows and draws them as text. Only the discover route also
 * links to the other sections whose lists are loaded, and all moves go through DiscoverNavigator.
 */
package discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import java.util.Locale

/** The CMS list each discover section shows, by its route. */
private val sections = linkedMapOf(
    "discover" to "DISCOVER",
    "radio" to "RADIO",
    "sleepsounds" to "SLEEP-SOUNDS",
    "podcast" to "PODCASTS",
    "club_collection" to "CLUB",
)

/** The discover sections, opened on [startRoute]; the discover section links to the others. */
@Composable
fun DiscoverNavHost(startRoute: String, navigator: DiscoverNavigator) {
    // startRoute must be one of the keys of sections, since those are the only destinations added
    // to this graph.
    NavHost(navigator.navController, startDestination = startRoute, modifier = Modifier.fillMaxSize()) {
        sections.forEach { (route, listId) ->
            composable(route) { ContentList(navigator, listId, route == "discover") }
        }
    }
}

/** One CMS list: each visible group's title, then its visible cards, in their order; discover links the other sections. */
@Composable
private fun ContentList(navigator: DiscoverNavigator, listId: String, linksSections: Boolean) {
    val cards = navigator.dependencies.cardLocalService
    // Starts from whatever lists are already cached so the screen draws before the sync; orEmpty
    // turns a null value into an empty list.
    var lists by remember { mutableStateOf(cards.getCardLists().value.orEmpty()) }
    // Keyed on listId, so the sync reruns only when the list ID changes, not on every
    // recomposition. Re-reading the lists afterwards changes the remember key below, which
    // rebuilds the rows.
    LaunchedEffect(listId) {
        cards.syncLibrary()
        lists = cards.getCardLists().value.orEmpty()
    }
    // Recomputed only when lists changes. Rows with cardType 1 are drawn as h6 headings, and all
    // others as body text.
    val rows = remember(lists) { cards.buildCardList(1, listId) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextButton(onClick = { navigator.back() }) { Text(stringResource(com.torvovik.yoto.R.string.product_back)) }
        rows.forEach { row ->
            Text(row.title ?: "", style = if (row.cardType == 1) MaterialTheme.typography.h6 else MaterialTheme.typography.body1)
        }
        // drop(1) skips discover because linkedMapOf keeps insertion order. A link appears only if
        // a loaded list's uppercased ID matches the section's value; for example, route radio
        // needs a list whose ID is radio or RADIO.
        if (linksSections) sections.keys.drop(1).forEach { route ->
            lists.firstOrNull { it.listId.uppercase(Locale.ROOT) == sections[route] }?.let { other ->
                Text(other.title ?: route, Modifier.clickable { navigator.open(route) }.padding(vertical = 8.dp))
            }
        }
    }
}
