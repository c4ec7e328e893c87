/*
 * Extension on ComponentCallbacks choosing its result by receiver type: delegates to a() for
 * eo.a_2 or b_2, otherwise reads a Koin instance.
 */
package co

import android.content.ComponentCallbacks
import mo.b_2

fun ComponentCallbacks.a(): xo.a_2 {
    return when (this) {
        is eo.a_2 -> this.a()
        is b_2 -> this.a()
        else -> {
            // fallback to global Koin instance
            val koin = if (this is mo.a_2) this.c() else no.b_2.get()
            koin.e().c()
        }
    }
}
