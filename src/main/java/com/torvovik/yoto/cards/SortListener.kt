package com.torvovik.yoto.cards

/**
 * What the sort half of the search-and-sort toolbar reports: a tap on the sort control.
 */
interface SortListener {
    fun onSortRequested()
}
