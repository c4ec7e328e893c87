/*
 * Supplier function that always returns the fragment it was constructed with.
 */
package com.torvovik.yoto.player

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
