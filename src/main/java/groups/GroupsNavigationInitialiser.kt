package groups

import androidx.navigation.NavHostController
import navigation.NavigationViewModel

/**
 * What the group screens ask of the app's navigation: a new group marks the library as changed,
 * and closing the group screens shows the bars again and goes back to the library home.
 */
class GroupsNavigationInitialiser(
    val navController: NavHostController,
    private val mainNavigationController: NavigationViewModel,
) {
    fun onGroupCreated() = mainNavigationController.setUpdateStatus()

    fun close() {
        mainNavigationController.showToolbar()
        mainNavigationController.showBottomNavigation()
        mainNavigationController.goHome()
    }
}
