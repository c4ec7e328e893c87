package discover

import androidx.navigation.NavHostController
import dependencies.ContentDependencies
import navigation.NavigationViewModel

/** Moves between the discover sections; back from the first one goes to the library home. */
class DiscoverNavigator(
    val navController: NavHostController,
    private val navigationViewModel: NavigationViewModel,
    val dependencies: ContentDependencies,
) {
    fun open(route: String) = navController.navigate(route)

    fun back() {
        if (!navController.popBackStack()) navigationViewModel.goHome()
    }
}
