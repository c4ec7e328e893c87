/*
 * Wraps one observable Boolean LiveData that starts as false.
 */
package app.media;

import androidx.lifecycle.MutableLiveData;

public final class VisibilityHolder {
    private MutableLiveData<Boolean> visible = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> getVisible() {
        return visible;
    }
}
