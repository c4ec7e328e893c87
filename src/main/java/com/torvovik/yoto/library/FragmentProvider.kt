package com.torvovik.yoto.library

import androidx.fragment.app.Fragment

/**
 * Callback that supplies the given fragment.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same instance on every call.
     */
    override fun invoke(): Fragment { return fragment }
}
