package navhelper

import android.os.Bundle
import androidx.navigation.NavController
import createnavigation.NavigationDestination

/** Navigates to the destination's place in the graph, handing it the arguments. */
fun NavController.navigateTo(destination: NavigationDestination, args: Bundle? = null) {
    navigate(destination.destinationId, args)
}
