package products

import android.os.Bundle
import androidx.navigation.NavController

/** Opens the destination [routeId] with [args]. */
fun NavController.navigateTo(routeId: Int, args: Bundle) = navigate(routeId, args)
