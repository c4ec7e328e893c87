/*
 * Holds one observable integer position, starting at 0, exposed as mutable LiveData.
 */
package app.library;

public final class PositionHolder {

    private final androidx.lifecycle.MutableLiveData<Integer> position = new androidx.lifecycle.MutableLiveData<>(0);

    public final androidx.lifecycle.MutableLiveData<Integer> getPosition() {
        return this.position;
    }
}
