/*
 * Custom toolbar that switches between a title bar and a search field, and shows a sort control.
 * Taps and typing go to SearchListener and SortListener callbacks, which the host registers after
 * construction; events before that are dropped. The background layout's activated flag is shared
 * by the search state and by setScrollActivated, so whichever runs last decides it.
 */
package com.torvovik.yoto.cards

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torvovik.yoto.R
import navigation.ViewUtils

class SearchAndSortToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val backgroundLayout: ConstraintLayout
    private val titleLayout: ConstraintLayout
    private val searchContainer: RelativeLayout
    private val searchLayout: ConstraintLayout
    private val searchInput: AppCompatEditText
    private val closeButton: AppCompatImageButton
    private val sortContainer: ConstraintLayout
    private val sortIcon: ImageView
    private val sortText: TextView

    /**
     * Kept nullable so that events are ignored until the host calls setOnSearchListener.
     */
    private var searchListener: SearchListener? = null

    /**
     * Changed only through setSearchState inside this class, but the setter is public, and a value
     * assigned from outside does not change the views.
     */
    var state: SearchState = SearchState.Collapsed

    /**
     * Holds the latest text from the input, including the empty string written when search
     * collapses.
     */
    var searchTerm: String = ""

    private var sortListener: SortListener? = null

    sealed class SearchState {
        object Collapsed : SearchState()
        object Expanded : SearchState()
    }

    init {
        // The layout is inflated without a parent and then added by hand. The !! lookups throw at
        // construction if any id is missing from search_and_sort_toolbar.
        val view = inflate(context, R.layout.search_and_sort_toolbar, null)
        addView(view)

        backgroundLayout = view.findViewById<ConstraintLayout>(R.id.background_layout)!!
        titleLayout = view.findViewById<ConstraintLayout>(R.id.title_layout)!!
        searchContainer = view.findViewById<RelativeLayout>(R.id.search_container)!!
        searchLayout = view.findViewById<ConstraintLayout>(R.id.search_layout)!!
        searchInput = view.findViewById<AppCompatEditText>(R.id.search_input)!!
        closeButton = view.findViewById<AppCompatImageButton>(R.id.close_button)!!
        sortContainer = view.findViewById<ConstraintLayout>(R.id.sort_container)!!
        sortIcon = view.findViewById<ImageView>(R.id.sort_icon)!!
        sortText = view.findViewById<TextView>(R.id.sort_text)!!

        searchContainer.setOnClickListener {
            // The state changes and the keyboard opens before the listener hears onSearchOpened.
            setSearchState(SearchState.Expanded)
            searchListener?.onSearchOpened()
        }

        closeButton.setOnClickListener {
            // Collapsing clears the input, and that text change goes through the watcher, so the
            // listener can get onSearchTextChanged("") before onSearchClosed.
            setSearchState(SearchState.Collapsed)
            searchListener?.onSearchClosed()
        }

        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // The listener is called before searchTerm is updated, so during the callback
                    // searchTerm still holds the previous text.
                    searchListener?.onSearchTextChanged(s.toString())
                    searchTerm = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        sortContainer.setOnClickListener {
            // A tap resets the sort control to the default tint. The host is expected to call
            // applyActiveTint again if a sort stays active.
            applyDefaultTint()
            sortListener?.onSortRequested()
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(searchInput.windowToken, 0)
    }

    private fun activate() {
        backgroundLayout.isActivated = true
    }

    private fun deactivate() {
        backgroundLayout.isActivated = false
    }

    private fun applyDefaultTint() {
        sortIcon.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sort_default_tint))
        sortText.setTextColor(ContextCompat.getColor(context, R.color.sort_default_tint))
    }

    fun applyActiveTint() {
        sortIcon.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sort_active_icon_tint))
        sortText.setTextColor(ContextCompat.getColor(context, R.color.sort_active_text))
    }

    /**
     * Expanding hides the title, shows the search field, focuses it, opens the keyboard and
     * activates the background. Collapsing does the reverse and also empties the input.
     */
    private fun setSearchState(nextState: SearchState) {
        if (nextState == SearchState.Expanded) {
            ViewUtils.hide(titleLayout)
            ViewUtils.show(searchLayout)
            searchInput.requestFocus()

            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT)

            activate()
            state = nextState
        } else if (nextState == SearchState.Collapsed) {
            deactivate()
            ViewUtils.show(titleLayout)
            ViewUtils.hide(searchLayout)

            searchInput.setText("")
            hideKeyboard()
            state = nextState
        }
    }

    /**
     * Activates or deactivates the background regardless of search state, so passing false while
     * search is expanded still clears the activated look.
     */
    fun setScrollActivated(scrolledActivated: Boolean) {
        if (scrolledActivated) {
            activate()
        } else if (!scrolledActivated) {
            deactivate()
        }
    }

    /**
     * Hides both the sort container and the sort text.
     */
    fun hideSortOptions() {
        ViewUtils.hide(sortContainer)
        ViewUtils.hide(sortText)
    }

    fun setSortText(selectedSort: String) {
        // Maps the English sort labels to localized strings. For example "A-Z" shows sort_a_to_z,
        // while an unmatched value such as "Newest" falls back to sort_default_label.
        val id = when (selectedSort) {
            "Last Played" -> context.getString(R.string.sort_last_played)
            "Last Added" -> context.getString(R.string.sort_last_added)
            "Downloaded Date" -> context.getString(R.string.sort_downloaded_date)
            "Last Updated" -> context.getString(R.string.sort_last_updated)
            "A-Z" -> context.getString(R.string.sort_a_to_z)
            "Z-A" -> context.getString(R.string.sort_z_to_a)
            else -> context.getString(R.string.sort_default_label)
        }

        sortText.text = id
    }

    fun setSearchBarHint(hint: String) {
        searchInput.hint = hint
    }

    fun setOnSearchListener(listener: SearchListener) {
        searchListener = listener
    }

    fun setOnSortListener(listener: SortListener) {
        sortListener = listener
    }

    /**
     * Exposes the sort icon view, for example as an anchor for the host.
     */
    fun getSortButton(): ImageView {
        return sortIcon
    }
}
