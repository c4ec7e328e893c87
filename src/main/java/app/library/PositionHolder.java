package app.library;

public final class PositionHolder {

    /**
     * Starts at 0. The field is final, so getPosition always returns the same holder.
     */
    private final androidx.lifecycle.v_2<Integer> position = new androidx.lifecycle.v_2<>(0);

    public final androidx.lifecycle.v_2<Integer> getPosition() {
        return this.position;
    }
}
