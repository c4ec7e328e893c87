package app.family;

import androidx.lifecycle.v_2;

/**
 * Holds a LiveData string for binding.
 */
public final class LiveStringHolder {

    /** Live data backing the string. */
    private final v_2<String> liveData = new v_2<>();

    /**
     * Returns the live data.
     * @return the live data
     */
    public final v_2<String> getLiveData() {
        // Always returns the same instance, so observers attached once keep receiving later
        // values.
        return this.liveData;
    }
}
