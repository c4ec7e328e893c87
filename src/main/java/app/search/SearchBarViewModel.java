/*
 * Holds the search bar state as two LiveData values, visibility and current term, which start as
 * hidden and empty. The on... methods post updates, and observe turns each value change into a
 * SearchBarCallback call for the given lifecycle.
 */
package app.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsTracker;
import app.analytics.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBarViewModel {
    private final Logger2 logger;
    private final AnalyticsTracker analytics;
    private MutableLiveData<Boolean> showSearch;
    private MutableLiveData<String> searchTerm;
    private String tag;

    public final MutableLiveData<String> getSearchTerm() {
        return this.searchTerm;
    }

    public final MutableLiveData<Boolean> getShowSearch() {
        return this.showSearch;
    }

    public final void onShowSearch() {
        logger.log(tag, "SEARCH: onShowSearch()");
        // postValue hands the update to the main thread, so a getValue right after this may still
        // return the old value.
        showSearch.postValue(Boolean.TRUE);
    }

    public final void onHideSearch() {
        logger.log(tag, "SEARCH: onHideSearch()");
        showSearch.postValue(Boolean.FALSE);
    }

    /**
     * Drops the text unless the search is currently shown; a null visibility value makes
     * checkNotNull throw.
     */
    public final void onSearchTextChanged(CharSequence searchTerm) {
        Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
        Object value = this.showSearch.getValue();
        Intrinsics.checkNotNull(value);
        if ((Boolean)value) {
            this.searchTerm.postValue(searchTerm.toString());
        }

    }

    /**
     * Registers both handlers under the owner's lifecycle; LiveData delivers the latest stored
     * value once the owner is active, so the callback first receives the current state, for
     * example onHide and then onSearch with an empty term.
     */
    public final void observe(LifecycleOwner viewLifecycleOwner, SearchBarCallback callback) {
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        Intrinsics.checkNotNullParameter(callback, "callback");
        LiveData showSearchData = this.showSearch;
        ShowSearchHandler showSearchHandler = new ShowSearchHandler(callback);
        showSearchData.observe(viewLifecycleOwner, new FunctionObserver(showSearchHandler));
        LiveData searchTermData = this.searchTerm;
        SearchTermHandler searchTermHandler = new SearchTermHandler(callback);
        searchTermData.observe(viewLifecycleOwner, new FunctionObserver(searchTermHandler));
    }

    public SearchBarViewModel(Logger2 logger, AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.logger = logger;
        this.analytics = analytics;
        this.showSearch = new MutableLiveData<>(Boolean.FALSE);
        this.searchTerm = new MutableLiveData<>("");
        this.tag = "SearchBar";
    }

}
