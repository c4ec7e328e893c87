package com.torvovik.yoto.cards

/**
 * What the search half of the search-and-sort toolbar reports.
 */
interface SearchListener {
    fun onSearchOpened()
    fun onSearchClosed()
    fun onSearchTextChanged(text: String)
}
