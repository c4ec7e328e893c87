package extensions

import android.view.View
import navigation.ViewUtils

/** The view extensions the Kotlin screens import (`extensions.hide` / `extensions.show`): navigation.ViewUtils's hide and show. */
fun View.hide() = ViewUtils.hide(this)

fun View.show() = ViewUtils.show(this)
