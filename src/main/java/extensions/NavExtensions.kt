package extensions

import android.os.Bundle
import androidx.navigation.NavController
import navigation.ViewUtils

/** The navigation extension the Kotlin screens import (`extensions.safeNavigate`): navigation.ViewUtils's navigateSafely. */
fun NavController.safeNavigate(id: Int, bundle: Bundle?) = ViewUtils.navigateSafely(this, id, bundle)
