package com.torvovik.yoto.library

import navigation.ViewUtils

/**
 * Simple runnable to hide the dimmed area overlay.
 */
class DimmedAreaRunnable(private val fragment: MyLibraryFragment) : Runnable {
    override fun run() {
        // The binding is read when this runs, not when the runnable is created.
        ViewUtils.hide(fragment.binding.dimmedArea)
    }
}
