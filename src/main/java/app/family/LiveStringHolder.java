package app.family;

import androidx.lifecycle.MutableLiveData;


/**
 * Holds a LiveData string for binding.
 */
public final class LiveStringHolder {

    /** Live data backing the string. */
    private final MutableLiveData<String> liveData = new MutableLiveData<>();

    /**
     * Returns the live data.
     * @return the live data
     */
    public final MutableLiveData<String> getLiveData() {
        // Always returns the same instance, so observers attached once keep receiving later
        // values.
        return this.liveData;
    }
}
