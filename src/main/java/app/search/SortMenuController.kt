/*
 * Shows a dropdown popup of sort choices under a button, saves the picked choice to shared
 * preferences, and marks the stored choice with a check and bold text. Each of the three show
 * methods inflates a fresh SortMenuBinding into the shared field, reveals or hides the options
 * that fit its context, opens the popup, then highlights the saved value. Every option's click
 * handler saves, re-highlights, calls callback.show() and dismisses the popup; dismissal then
 * calls callback.dismiss(). The main menu and the panel menu write to the sortOrder key, while the
 * tab menu picks a per-tab key from the CardCategory.
 */
package app.search

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.library.model.CardCategory
import app.preferences.PreferenceKeys
import app.preferences.PreferenceStore
import app.search.databinding.SortMenuBinding
import navigation.ViewUtils

class SortMenuController(private val fragment: Fragment, private val preferences: PreferenceStore) {
    /**
     * Replaced on every show call, and highlightOption always writes to the most recently inflated
     * binding.
     */
    private lateinit var sortMenuBinding: SortMenuBinding
    /**
     * Screen density in pixels per dp, refreshed on each show so the dp offsets convert to pixels;
     * for example, -100 dp at density 2.0 gives -200 px.
     */
    private var density = 0f

    /**
     * Menu for the main search screen, offering A-Z, Z-A, Last Updated and Last Played, all stored
     * under sortOrder.
     */
    fun showSortMenu(sortButton: View, callback: SearchPanel) {
        density = fragment.requireContext().resources.displayMetrics.density
        val offsetX = (-100 * density).toInt()
        // A fresh inflate per call means no check mark or bold style from an earlier popup carries
        // over.
        sortMenuBinding = SortMenuBinding.inflate(fragment.layoutInflater)

        // Last Updated is revealed here; the panel menu does not reveal it.
        ViewUtils.show(sortMenuBinding.lastUpdatedOption)
        val popupView = sortMenuBinding.root
        // create the popup window
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val focusable = true // lets taps outside the popup also dismiss it
        val popupWindow = PopupWindow(popupView, width, height, focusable)
        popupWindow.isFocusable = true
        popupWindow.elevation = 10.0f
        // Offset the location of the popup.
        popupWindow.showAsDropDown(sortButton, offsetX, 0, 80)
        // Highlighting runs after the popup is shown but reads only the stored preference, falling
        // back to A-Z when nothing is saved.
        loadMenuSortSetting()

        // Each handler saves first, so the preference already holds the new choice when
        // callback.show() runs. It then dismisses, which fires the dismiss listener and so calls
        // callback.dismiss() after show().
        sortMenuBinding.aToZOption.setOnClickListener {
            saveMenuSortOption("A-Z")
            loadMenuSortSetting()
            callback.show()
            popupWindow.dismiss()
        }
        sortMenuBinding.zToAOption.setOnClickListener {
            saveMenuSortOption("Z-A")
            loadMenuSortSetting()
            callback.show()
            popupWindow.dismiss()
        }
        sortMenuBinding.lastUpdatedOption.setOnClickListener {
            saveMenuSortOption("Last Updated")
            loadMenuSortSetting()
            callback.show()
            popupWindow.dismiss()
        }
        sortMenuBinding.lastPlayedOption.setOnClickListener {
            saveMenuSortOption("Last Played")
            loadMenuSortSetting()
            callback.show()
            popupWindow.dismiss()
        }
        // respond to popup dismiss events.
        popupWindow.setOnDismissListener { callback.dismiss() }
    }


    /**
     * Panel menu: swaps Last Played for Downloaded Date and keeps A-Z and Z-A; choices go through
     * saveSortOption to sortOrder.
     */
    fun showPanelSortMenu(sortButton: View, callback: SearchPanel) {
        density = fragment.requireContext().resources.displayMetrics.density
        sortMenuBinding = SortMenuBinding.inflate(fragment.layoutInflater)

        ViewUtils.show(sortMenuBinding.downloadedDateOption)
        ViewUtils.hide(sortMenuBinding.lastPlayedOption)
        // The -130 dp shift moves this popup further left than the -100 dp used by the main menu;
        // at density 3.0 it is -390 px.
        val offsetX = (-130 * density).toInt()
        val popupView = sortMenuBinding.root
        // create the popup window
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val focusable = true // lets taps outside the popup also dismiss it
        val popupWindow = PopupWindow(popupView, width, height, focusable)
        popupWindow.isFocusable = true
        popupWindow.elevation = 10.0f
        // Offset the location of the popup.
        popupWindow.showAsDropDown(sortButton, offsetX, 0, 80)
        loadSortSetting()

        sortMenuBinding.aToZOption.setOnClickListener {
            saveSortOption("A-Z")
            loadSortSetting()
            callback.show()
            popupWindow.dismiss()
        }
        sortMenuBinding.zToAOption.setOnClickListener {
            saveSortOption("Z-A")
            loadSortSetting()
            callback.show()
            popupWindow.dismiss()
        }
        sortMenuBinding.downloadedDateOption.setOnClickListener {
            saveSortOption("Downloaded Date")
            loadSortSetting()
            callback.show()
            popupWindow.dismiss()
        }

        // respond to popup dismiss events.
        popupWindow.setOnDismissListener { callback.dismiss() }
    }

    /**
     * Tab menu: the offset starts at -60 dp and widens to -100 dp when the created or owned tab
     * reveals an extra option.
     */
    fun showTabSortMenu(view: View, tab: CardCategory, callback: SearchPanel) {
        density = fragment.requireContext().resources.displayMetrics.density
        sortMenuBinding = SortMenuBinding.inflate(fragment.layoutInflater)
        var offset = (-60 * density).toInt()

        // created shows Last Updated and owned shows Last Added; any other tab gets neither extra
        // option and keeps the -60 dp offset.
        if (tab == CardCategory.created) {
            ViewUtils.show(sortMenuBinding.lastUpdatedOption)
            offset = (-100 * density).toInt()
        }
        if (tab == CardCategory.owned) {
            ViewUtils.show(sortMenuBinding.lastAddedOption)
            offset = (-100 * density).toInt()
        }
        val popupView = sortMenuBinding.root
        // create the popup window
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val focusable = true // lets taps outside the popup also dismiss it
        val popupWindow = PopupWindow(popupView, width, height, focusable)
        popupWindow.isFocusable = true
        popupWindow.elevation = 10.0f
        // Offset the location of the popup.
        popupWindow.showAsDropDown(view, offset, 0, 80)
        // For tabs other than owned and created nothing is highlighted, because loadTabSortSetting
        // returns before calling highlightOption.
        loadTabSortSetting(tab)

        sortMenuBinding.aToZOption.setOnClickListener {
            saveTabSortOption(tab, "A-Z")
            loadTabSortSetting(tab)
            callback.show()
            popupWindow.dismiss()
        }
        sortMenuBinding.zToAOption.setOnClickListener {
            saveTabSortOption(tab, "Z-A")
            loadTabSortSetting(tab)
            callback.show()
            popupWindow.dismiss()
        }
        sortMenuBinding.lastUpdatedOption.setOnClickListener {
            saveTabSortOption(tab, "Last Updated")
            loadTabSortSetting(tab)
            callback.show()
            popupWindow.dismiss()
        }
        sortMenuBinding.lastAddedOption.setOnClickListener {
            saveTabSortOption(tab, "Last Added")
            loadTabSortSetting(tab)
            callback.show()
            popupWindow.dismiss()
        }
        sortMenuBinding.lastPlayedOption.setOnClickListener {
            saveTabSortOption(tab, "Last Played")
            loadTabSortSetting(tab)
            callback.show()
            popupWindow.dismiss()
        }
        // respond to popup dismiss events.
        popupWindow.setOnDismissListener { callback.dismiss() }
    }

    /**
     * Marks one option with its check view and a bold typeface without clearing the others. Any
     * string not listed, such as an unexpected stored value, highlights A-Z through the else
     * branch.
     */
    private fun highlightOption(sortCategory: String) {
        when (sortCategory) {
            "A-Z" -> {
                sortMenuBinding.aToZCheck.visibility = View.VISIBLE
                sortMenuBinding.aToZOption.setTypeface(sortMenuBinding.aToZOption.typeface, Typeface.BOLD)
            }
            "Z-A" -> {
                sortMenuBinding.zToACheck.visibility = View.VISIBLE

                sortMenuBinding.zToAOption.setTypeface(sortMenuBinding.zToAOption.typeface, Typeface.BOLD)
            }
            "Last Added" -> {
                sortMenuBinding.lastAddedCheck.visibility = View.VISIBLE
                sortMenuBinding.lastAddedOption.setTypeface(sortMenuBinding.lastUpdatedOption.typeface, Typeface.BOLD)
            }
            "Last Played" -> {
                sortMenuBinding.lastPlayedCheck.visibility = View.VISIBLE
                sortMenuBinding.lastPlayedOption.setTypeface(sortMenuBinding.lastPlayedOption.typeface, Typeface.BOLD)
            }
            "Last Updated" -> {
                sortMenuBinding.lastUpdatedCheck.visibility = View.VISIBLE
                sortMenuBinding.lastUpdatedOption.setTypeface(sortMenuBinding.lastUpdatedOption.typeface, Typeface.BOLD)
            }
            "Downloaded Date" -> {
                sortMenuBinding.downloadedDateCheck.visibility = View.VISIBLE
                sortMenuBinding.downloadedDateOption.setTypeface(sortMenuBinding.aToZOption.typeface, Typeface.BOLD)
            }
            else -> {
                sortMenuBinding.aToZCheck.visibility = View.VISIBLE
                sortMenuBinding.aToZOption.setTypeface(sortMenuBinding.aToZOption.typeface, Typeface.BOLD)
            }
        }
    }

    /**
     * Reads sortOrder and uses A-Z both when the key is absent and when sharedPreferences is null.
     */
    private fun loadSortSetting() {
        val key = PreferenceKeys.sortOrder.key
        val sortCategory = preferences.sharedPreferences?.getString(key, "A-Z") ?: "A-Z"
        highlightOption(sortCategory)
    }

    /**
     * owned maps to freeCardsSort and created to myLibrarySort, the same keys saveTabSortOption
     * writes for those tabs.
     */
    private fun loadTabSortSetting(tab: CardCategory) {
        val key = when (tab) {
            CardCategory.owned -> PreferenceKeys.freeCardsSort.key
            CardCategory.created -> PreferenceKeys.myLibrarySort.key
            else -> return
        }
        val sortCategory = preferences.sharedPreferences?.getString(key, "A-Z") ?: "A-Z"
        highlightOption(sortCategory)
    }

    /**
     * Same key and default as loadSortSetting, so the main menu and the panel menu both highlight
     * the one stored sortOrder value.
     */
    private fun loadMenuSortSetting() {
        val key = PreferenceKeys.sortOrder.key
        val sortCategory = preferences.sharedPreferences?.getString(key, "A-Z") ?: "A-Z"
        highlightOption(sortCategory)
    }

    /**
     * Accepts only A-Z, Z-A and Downloaded Date; other strings are dropped without writing, and a
     * null sharedPreferences also skips the write.
     */
    private fun saveSortOption(sortCategory: String) {
        when (sortCategory) {
            "A-Z",
            "Z-A",
            "Downloaded Date",
            -> {
                val key = PreferenceKeys.sortOrder.key
                val edit = preferences.sharedPreferences?.edit() ?: return
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the load that follows already sees the new value.
                edit.putString(key, sortCategory).apply()
            }
            else -> {
                // ignore.
            }
        }
    }

    /**
     * Picks the key from tab and choice together; for example, owned with Z-A writes
     * freeCardsSort. Last Updated from a tab other than created falls through to sortOrder, and
     * any other unmatched pair returns without writing.
     */
    private fun saveTabSortOption(tab: CardCategory, sortCategory: String) {
        val key = when {
            (sortCategory == "Last Added" && tab == CardCategory.owned) -> PreferenceKeys.freeCardsSort.key
            (sortCategory == "Last Played" && tab == CardCategory.owned) -> PreferenceKeys.freeCardsSort.key
            (sortCategory == "Last Played" && tab == CardCategory.created) -> PreferenceKeys.myLibrarySort.key
            (sortCategory == "Last Updated" && tab == CardCategory.created) -> PreferenceKeys.myLibrarySort.key
            (sortCategory == "Last Updated") -> PreferenceKeys.sortOrder.key
            (sortCategory == "A-Z" && tab == CardCategory.owned) -> PreferenceKeys.freeCardsSort.key
            (sortCategory == "A-Z" && tab == CardCategory.created) -> PreferenceKeys.myLibrarySort.key
            (sortCategory == "Z-A" && tab == CardCategory.owned) -> PreferenceKeys.freeCardsSort.key
            (sortCategory == "Z-A" && tab == CardCategory.created) -> PreferenceKeys.myLibrarySort.key
            else -> return
        }
        // With no sharedPreferences the choice is not saved and the method returns quietly.
        val edit = preferences.sharedPreferences?.edit() ?: return
        edit.putString(key, sortCategory).apply()
    }

    /**
     * Accepts the four main-menu choices, all stored in sortOrder; Downloaded Date or Last Added
     * passed here are ignored.
     */
    private fun saveMenuSortOption(sortCategory: String) {
        when (sortCategory) {
            "A-Z",
            "Z-A",
            "Last Updated",
            "Last Played",
            -> {
                val key = PreferenceKeys.sortOrder.key
                val edit = preferences.sharedPreferences?.edit() ?: return
                edit.putString(key, sortCategory).apply()
            }
            else -> {
                // ignore.
            }
        }
    }
}
